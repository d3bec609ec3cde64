/*
 * Holds member-center data as plain fields arranged in a tree of public static nested classes: a
 * user summary, categories, gift bag products, upgrade template and upgrade records, a coin mall
 * image, posts and a check-in log. No class here declares a constructor, so each is built through
 * the implicit no-arg constructor and filled with setters. Every field stays at its Java default
 * (null, 0 or false) until set. Getters hand back the stored references directly, and no method
 * validates, converts or derives any value.
 */
package com.dorvoria.solbenix.entity.v5;

import com.dorvoria.baselibs.entity.PostBean;
import com.dorvoria.solbenix.entity.member.FavourableActivityTemplateEntity;
import com.dorvoria.solbenix.entity.member.GiftBagEntity;
import com.dorvoria.solbenix.entity.member.MemberCenterEntity;

import java.util.List;

public class MemberCenterBean {

    /**
     * Summary of the current user; like every object field here it is null until its setter runs,
     * so readers have to check for null first.
     */
    private UserDTO user;
    /**
     * Null, not an empty list, when never set, so iterating it needs a null check.
     */
    private List<CategoryListDTO> category_list;
    /**
     * This field and the three upgrade fields below use types from the member package, so their
     * shapes are defined there and not in this file.
     */
    private List<GiftBagEntity> package_products;
    private FavourableActivityTemplateEntity user_upgrade_template;
    private List<MemberCenterEntity.CommonUserUpgrade> common_user_upgrades;
    /**
     * A single record of the same type as the list elements above, held in its own field; setting
     * it does not add it to common_user_upgrades, and changing that list does not touch it.
     */
    private MemberCenterEntity.CommonUserUpgrade promotion_invite_amount_expense_user_upgrade;

    /**
     * A plain String whose format nothing here checks.
     */
    private String coin_mall_image;

    /**
     * Its elements are PostBean objects from the shared baselibs package.
     */
    private List<PostBean> post_list;

    /**
     * Null until set; the lists nested inside it are likewise null until their own setters run.
     */
    private CheckInLogVoDTO check_in_log_vo;

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this bean;
     * the same holds for every list getter in this file.
     */
    public List<PostBean> getPost_list() {
        return post_list;
    }

    /**
     * Stores the passed reference, so the caller and this bean share one list afterwards.
     */
    public void setPost_list(List<PostBean> post_list) {
        this.post_list = post_list;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public List<CategoryListDTO> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<CategoryListDTO> category_list) {
        this.category_list = category_list;
    }

    public List<GiftBagEntity> getPackage_products() {
        return package_products;
    }

    public void setPackage_products(List<GiftBagEntity> package_products) {
        this.package_products = package_products;
    }

    public FavourableActivityTemplateEntity getUser_upgrade_template() {
        return user_upgrade_template;
    }

    public void setUser_upgrade_template(FavourableActivityTemplateEntity user_upgrade_template) {
        this.user_upgrade_template = user_upgrade_template;
    }

    public List<MemberCenterEntity.CommonUserUpgrade> getCommon_user_upgrades() {
        return common_user_upgrades;
    }

    public void setCommon_user_upgrades(List<MemberCenterEntity.CommonUserUpgrade> common_user_upgrades) {
        this.common_user_upgrades = common_user_upgrades;
    }

    public MemberCenterEntity.CommonUserUpgrade getPromotion_invite_amount_expense_user_upgrade() {
        return promotion_invite_amount_expense_user_upgrade;
    }

    public void setPromotion_invite_amount_expense_user_upgrade(MemberCenterEntity.CommonUserUpgrade promotion_invite_amount_expense_user_upgrade) {
        this.promotion_invite_amount_expense_user_upgrade = promotion_invite_amount_expense_user_upgrade;
    }

    public String getCoin_mall_image() {
        return coin_mall_image;
    }

    public void setCoin_mall_image(String coin_mall_image) {
        this.coin_mall_image = coin_mall_image;
    }

    public CheckInLogVoDTO getCheck_in_log_vo() {
        return check_in_log_vo;
    }

    public void setCheck_in_log_vo(CheckInLogVoDTO check_in_log_vo) {
        this.check_in_log_vo = check_in_log_vo;
    }

    /**
     * Being a static nested class, it is created without an outer instance, as new
     * MemberCenterBean.CheckInLogVoDTO(); its ints start at 0 and its booleans at false, so an
     * unset count reads the same as a real zero.
     */
    public static class CheckInLogVoDTO {

        /**
         * Changes only through its setter; no method here increments it or counts the date lists
         * to produce it.
         */
        private int check_in_quantity;
        /**
         * Kept separately from check_in_quantity; neither value is computed from the other.
         */
        private int check_in_twenty_eight_quantity;
        /**
         * False by default, so an object that was never filled reads as not checked in.
         */
        private boolean check_in_flag;
        /**
         * mana and mana_created are independent ints; no sum or difference of them is computed
         * here.
         */
        private int mana;
        private int mana_created;
        /**
         * Two separate flags; setting today_double does not shift or clear tomorrow_double.
         */
        private boolean today_double;
        private boolean tomorrow_double;
        /**
         * Like the two mana fields above, these are stored values, not computed from anything, so
         * keeping all four consistent is up to whoever fills the object.
         */
        private int today_mana;
        private int tomorrow_mana;
        /**
         * Per-date entries, each with its own flag and coin value.
         */
        private List<CheckInDateDTO> check_in_date;
        /**
         * The wildcard element type means elements come back as Object and the setter accepts a
         * list of any element type, so readers have to check each element's type before casting
         * it.
         */
        private List<?> check_in_log_calendar_volist;
        /**
         * These entries hold only a date and a mana value, without a flag.
         */
        private List<NotCheckInCalendarVolistDTO> not_check_in_calendar_volist;

        public int getCheck_in_quantity() {
            return check_in_quantity;
        }

        public void setCheck_in_quantity(int check_in_quantity) {
            this.check_in_quantity = check_in_quantity;
        }

        public int getCheck_in_twenty_eight_quantity() {
            return check_in_twenty_eight_quantity;
        }

        public void setCheck_in_twenty_eight_quantity(int check_in_twenty_eight_quantity) {
            this.check_in_twenty_eight_quantity = check_in_twenty_eight_quantity;
        }

        public boolean isCheck_in_flag() {
            return check_in_flag;
        }

        public void setCheck_in_flag(boolean check_in_flag) {
            this.check_in_flag = check_in_flag;
        }

        public List<CheckInDateDTO> getCheck_in_date() {
            return check_in_date;
        }

        public void setCheck_in_date(List<CheckInDateDTO> check_in_date) {
            this.check_in_date = check_in_date;
        }

        /**
         * Returns List<?>, on which add compiles only with null, so new elements cannot be put in
         * through this getter; the list is replaced through the setter instead.
         */
        public List<?> getCheck_in_log_calendar_volist() {
            return check_in_log_calendar_volist;
        }

        public void setCheck_in_log_calendar_volist(List<?> check_in_log_calendar_volist) {
            this.check_in_log_calendar_volist = check_in_log_calendar_volist;
        }

        public List<NotCheckInCalendarVolistDTO> getNot_check_in_calendar_volist() {
            return not_check_in_calendar_volist;
        }

        public void setNot_check_in_calendar_volist(List<NotCheckInCalendarVolistDTO> not_check_in_calendar_volist) {
            this.not_check_in_calendar_volist = not_check_in_calendar_volist;
        }

        public int getMana() {
            return mana;
        }

        public void setMana(int mana) {
            this.mana = mana;
        }

        public int getMana_created() {
            return mana_created;
        }

        public void setMana_created(int mana_created) {
            this.mana_created = mana_created;
        }

        public boolean isToday_double() {
            return today_double;
        }

        public void setToday_double(boolean today_double) {
            this.today_double = today_double;
        }

        public boolean isTomorrow_double() {
            return tomorrow_double;
        }

        public void setTomorrow_double(boolean tomorrow_double) {
            this.tomorrow_double = tomorrow_double;
        }

        public int getToday_mana() {
            return today_mana;
        }

        public void setToday_mana(int today_mana) {
            this.today_mana = today_mana;
        }

        public int getTomorrow_mana() {
            return tomorrow_mana;
        }

        public void setTomorrow_mana(int tomorrow_mana) {
            this.tomorrow_mana = tomorrow_mana;
        }

        /**
         * The date is a String that is never parsed or checked, and coin defaults to 0; this
         * check_in_flag is per date and separate from the outer class's field of the same name.
         */
        public static class CheckInDateDTO {

            private String date;
            private boolean check_in_flag;
            private int coin;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public boolean isCheck_in_flag() {
                return check_in_flag;
            }

            public void setCheck_in_flag(boolean check_in_flag) {
                this.check_in_flag = check_in_flag;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }
        }

        /**
         * Shares the field names date and mana with other classes in this file, but it is its own
         * type, and no values are copied between them.
         */
        public static class NotCheckInCalendarVolistDTO {

            private String date;
            private int mana;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getMana() {
                return mana;
            }

            public void setMana(int mana) {
                this.mana = mana;
            }
        }
    }

    /**
     * Scale is an int that defaults to 0, so a missing scale reads as zero, while id, image and
     * name stay null when unset.
     */
    public static class CategoryListDTO {

        private String id;
        private String image;
        private String name;
        private int scale;

        public int getScale() {
            return scale;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Level is a String while coin is an int, so comparing levels compares text unless the caller
     * parses them.
     */
    public static class UserDTO {

        private String level;
        private int coin;
        private String avatar;
        private String nickname;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Pairs a level string with one product object, which is null until setPackage_product runs.
     */
    public static class PackageProductsDTO {

        private String level;
        private PackageProductDTO package_product;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public PackageProductDTO getPackage_product() {
            return package_product;
        }

        public void setPackage_product(PackageProductDTO package_product) {
            this.package_product = package_product;
        }

        /**
         * Nested one level deeper, so outside code names it
         * MemberCenterBean.PackageProductsDTO.PackageProductDTO; all four fields are Strings.
         */
        public static class PackageProductDTO {

            private String id;
            private String name;
            private String image;
            private String cover;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * begin_at, system_at and end_at are kept as Strings that nothing here parses or compares, so
     * any check against a time window has to parse them first.
     */
    public static class UserUpgradeTemplateDTO {

        private String id;
        private String begin_at;
        private String system_at;
        private String end_at;
        private String level;
        private String cover;

        /**
         * A list of per-level entries, unlike the upgrade records below, which each hold a single
         * configuration object.
         */
        private List<ConfigurationDTO> configuration;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBegin_at() {
            return begin_at;
        }

        public void setBegin_at(String begin_at) {
            this.begin_at = begin_at;
        }

        public String getSystem_at() {
            return system_at;
        }

        public void setSystem_at(String system_at) {
            this.system_at = system_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public List<ConfigurationDTO> getConfiguration() {
            return configuration;
        }

        public void setConfiguration(List<ConfigurationDTO> configuration) {
            this.configuration = configuration;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * It has the same simple name as the two ConfigurationDTO classes nested under
         * CommonUserUpgradesDTO but is a different type with only level and state, so imports and
         * qualified names must pick the right one.
         */
        public static class ConfigurationDTO {

            private String level;
            private String state;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }

    /**
     * Mixes String fields with fields typed Object; an Object field accepts any value, so its
     * runtime type is known only by checking it.
     */
    public static class CommonUserUpgradesDTO {

        private String id;
        private String level_before;
        private String level_after;
        private String category;
        private String user_upgrade_template_id;
        /**
         * begin_at, end_at and time_zone_end_at are Object while system_at is a String, so code
         * that formats them must test the actual type before casting.
         */
        private Object begin_at;
        private Object end_at;
        private String system_at;
        private Object time_zone_end_at;
        private String reason;
        private String state;
        /**
         * Cover is Object here but a String in UserUpgradeTemplateDTO, so moving a value between
         * them needs a type check and a cast.
         */
        private Object cover;
        /**
         * This Object-typed info field and the typed user_upgrade_configuration below are
         * independent, so setting one leaves the other unchanged; the progress pair works the same
         * way.
         */
        private Object user_upgrade_configuration_info;
        private UserUpgradeConfigurationDTO user_upgrade_configuration;
        private Object user_upgrade_progress_info;
        private UserUpgradeProgressDTO user_upgrade_progress;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevel_before() {
            return level_before;
        }

        public void setLevel_before(String level_before) {
            this.level_before = level_before;
        }

        public String getLevel_after() {
            return level_after;
        }

        public void setLevel_after(String level_after) {
            this.level_after = level_after;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getUser_upgrade_template_id() {
            return user_upgrade_template_id;
        }

        public void setUser_upgrade_template_id(String user_upgrade_template_id) {
            this.user_upgrade_template_id = user_upgrade_template_id;
        }

        public Object getBegin_at() {
            return begin_at;
        }

        public void setBegin_at(Object begin_at) {
            this.begin_at = begin_at;
        }

        public Object getEnd_at() {
            return end_at;
        }

        public void setEnd_at(Object end_at) {
            this.end_at = end_at;
        }

        public String getSystem_at() {
            return system_at;
        }

        public void setSystem_at(String system_at) {
            this.system_at = system_at;
        }

        public Object getTime_zone_end_at() {
            return time_zone_end_at;
        }

        public void setTime_zone_end_at(Object time_zone_end_at) {
            this.time_zone_end_at = time_zone_end_at;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public Object getCover() {
            return cover;
        }

        public void setCover(Object cover) {
            this.cover = cover;
        }

        public Object getUser_upgrade_configuration_info() {
            return user_upgrade_configuration_info;
        }

        public void setUser_upgrade_configuration_info(Object user_upgrade_configuration_info) {
            this.user_upgrade_configuration_info = user_upgrade_configuration_info;
        }

        /**
         * Returns null if only the Object-typed info field was set, since nothing fills this field
         * from that one.
         */
        public UserUpgradeConfigurationDTO getUser_upgrade_configuration() {
            return user_upgrade_configuration;
        }

        public void setUser_upgrade_configuration(UserUpgradeConfigurationDTO user_upgrade_configuration) {
            this.user_upgrade_configuration = user_upgrade_configuration;
        }

        public Object getUser_upgrade_progress_info() {
            return user_upgrade_progress_info;
        }

        public void setUser_upgrade_progress_info(Object user_upgrade_progress_info) {
            this.user_upgrade_progress_info = user_upgrade_progress_info;
        }

        public UserUpgradeProgressDTO getUser_upgrade_progress() {
            return user_upgrade_progress;
        }

        public void setUser_upgrade_progress(UserUpgradeProgressDTO user_upgrade_progress) {
            this.user_upgrade_progress = user_upgrade_progress;
        }

        /**
         * Holds one level and one configuration; the configuration class nested here is distinct
         * from the one under UserUpgradeProgressDTO, even though their fields match.
         */
        public static class UserUpgradeConfigurationDTO {

            private String level;
            private ConfigurationDTO configuration;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public ConfigurationDTO getConfiguration() {
                return configuration;
            }

            public void setConfiguration(ConfigurationDTO configuration) {
                this.configuration = configuration;
            }

            /**
             * One boolean and six ints; an unset amount or count reads as 0 and buy_product as
             * false.
             */
            public static class ConfigurationDTO {

                private boolean buy_product;
                /**
                 * These amounts are ints, so each must be a whole number no larger than
                 * 2,147,483,647, and a fractional amount has to be converted before it is set.
                 */
                private int amount_recharge;
                private int amount_expense;
                private int amount_expense_day;
                /**
                 * The invite values are independent of the own-spending amounts above; none is
                 * computed from another.
                 */
                private int invite_amount_expense;
                private int invite_amount_expense_day;
                private int invite_count;

                public boolean isBuy_product() {
                    return buy_product;
                }

                public void setBuy_product(boolean buy_product) {
                    this.buy_product = buy_product;
                }

                public int getAmount_recharge() {
                    return amount_recharge;
                }

                public void setAmount_recharge(int amount_recharge) {
                    this.amount_recharge = amount_recharge;
                }

                public int getAmount_expense() {
                    return amount_expense;
                }

                public void setAmount_expense(int amount_expense) {
                    this.amount_expense = amount_expense;
                }

                public int getAmount_expense_day() {
                    return amount_expense_day;
                }

                public void setAmount_expense_day(int amount_expense_day) {
                    this.amount_expense_day = amount_expense_day;
                }

                public int getInvite_amount_expense() {
                    return invite_amount_expense;
                }

                public void setInvite_amount_expense(int invite_amount_expense) {
                    this.invite_amount_expense = invite_amount_expense;
                }

                public int getInvite_amount_expense_day() {
                    return invite_amount_expense_day;
                }

                public void setInvite_amount_expense_day(int invite_amount_expense_day) {
                    this.invite_amount_expense_day = invite_amount_expense_day;
                }

                public int getInvite_count() {
                    return invite_count;
                }

                public void setInvite_count(int invite_count) {
                    this.invite_count = invite_count;
                }
            }
        }

        /**
         * Same shape as UserUpgradeConfigurationDTO but a separate class, so an instance of one
         * cannot be assigned to a field of the other, and moving data between them means copying
         * each field.
         */
        public static class UserUpgradeProgressDTO {

            private String level;
            private ConfigurationDTO configuration;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public ConfigurationDTO getConfiguration() {
                return configuration;
            }

            public void setConfiguration(ConfigurationDTO configuration) {
                this.configuration = configuration;
            }

            /**
             * Field for field it matches UserUpgradeConfigurationDTO.ConfigurationDTO but is a
             * distinct type; a field added to one class does not appear in the other, so keeping
             * them matching means editing both.
             */
            public static class ConfigurationDTO {

                private boolean buy_product;
                private int amount_recharge;
                private int amount_expense;
                private int amount_expense_day;
                private int invite_amount_expense;
                private int invite_amount_expense_day;
                private int invite_count;

                public boolean isBuy_product() {
                    return buy_product;
                }

                public void setBuy_product(boolean buy_product) {
                    this.buy_product = buy_product;
                }

                public int getAmount_recharge() {
                    return amount_recharge;
                }

                public void setAmount_recharge(int amount_recharge) {
                    this.amount_recharge = amount_recharge;
                }

                public int getAmount_expense() {
                    return amount_expense;
                }

                public void setAmount_expense(int amount_expense) {
                    this.amount_expense = amount_expense;
                }

                public int getAmount_expense_day() {
                    return amount_expense_day;
                }

                public void setAmount_expense_day(int amount_expense_day) {
                    this.amount_expense_day = amount_expense_day;
                }

                public int getInvite_amount_expense() {
                    return invite_amount_expense;
                }

                public void setInvite_amount_expense(int invite_amount_expense) {
                    this.invite_amount_expense = invite_amount_expense;
                }

                public int getInvite_amount_expense_day() {
                    return invite_amount_expense_day;
                }

                public void setInvite_amount_expense_day(int invite_amount_expense_day) {
                    this.invite_amount_expense_day = invite_amount_expense_day;
                }

                public int getInvite_count() {
                    return invite_count;
                }

                public void setInvite_count(int invite_count) {
                    this.invite_count = invite_count;
                }
            }
        }
    }
}
