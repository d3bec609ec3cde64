/*
 * Maps the member centre payload through Gson: the member's profile, a list of upgrade records
 * plus one separate upgrade record for invite spending, a list of image URLs, an upgrade template,
 * gift bag products and check-in data. Each upgrade record keeps its levels, times and state as
 * plain strings. It also has two typed blocks, a configuration and a progress, each holding a
 * level and an inner set of thresholds with the same field names. Accessors only read and write
 * fields, with no checks or copies, so a list handed out is the stored list itself.
 */
package com.dorvoria.solbenix.entity.member;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberCenterEntity {
    private MemberInfoEntity user;
    /**
     * Stays null, not empty, when the key is missing from the response, so callers must check
     * before iterating.
     */
    private List<CommonUserUpgrade> common_user_upgrades;
    /**
     * A single record of the same type as the list elements above, held under its own key rather
     * than inside that list.
     */
    private CommonUserUpgrade promotion_invite_amount_expense_user_upgrade;
    /**
     * The Java name differs from the JSON key, so the annotation string, not the field name, must
     * match the response.
     */
    @SerializedName("coin_mall_image_urls")
    private List<String> imageUrls;
    @SerializedName("user_upgrade_template")
    private FavourableActivityTemplateEntity template;
    /**
     * The accessors below are named getPackage_product and setPackage_product without the trailing
     * s, but Gson binds this field by its own name, so the key read is package_products.
     */
    private List<GiftBagEntity> package_products;
    //会员签到信息
    @SerializedName("check_in_log_vo")
    private SignDataEntity signData;
    public List<CommonUserUpgrade> getCommon_user_upgrades() {
        return common_user_upgrades;
    }
    public void setCommon_user_upgrades(List<CommonUserUpgrade> common_user_upgrades) {
        this.common_user_upgrades = common_user_upgrades;
    }
    public CommonUserUpgrade getPromotion_invite_amount_expense_user_upgrade() {
        return promotion_invite_amount_expense_user_upgrade;
    }
    public void setPromotion_invite_amount_expense_user_upgrade(CommonUserUpgrade promotion_invite_amount_expense_user_upgrade) {
        this.promotion_invite_amount_expense_user_upgrade = promotion_invite_amount_expense_user_upgrade;
    }
    public MemberInfoEntity getUser() {
        return user;
    }
    public void setUser(MemberInfoEntity user) {
        this.user = user;
    }
    public List<String> getImageUrls() {
        return imageUrls;
    }
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
    public FavourableActivityTemplateEntity getTemplate() {
        return template;
    }
    public void setTemplate(FavourableActivityTemplateEntity template) {
        this.template = template;
    }
    public List<GiftBagEntity> getPackage_product() {
        return package_products;
    }
    public void setPackage_product(List<GiftBagEntity> package_product) {
        this.package_products = package_product;
    }
    public SignDataEntity getSignData() {
        return signData;
    }
    public void setSignData(SignDataEntity signData) {
        this.signData = signData;
    }
    /**
     * A non-static inner class: building one in Java code needs an enclosing instance, written as
     * outer.new CommonUserUpgrade(), and the same holds one level down for its nested DTO classes.
     */
    public class CommonUserUpgrade{
        private String id;
        /**
         * Both levels are kept as raw strings; nothing here orders or compares them.
         */
        private String level_before;
        private String level_after;
        private String category;
        private String user_upgrade_template_id;
        /**
         * These timestamps stay as unparsed strings; this class does no date parsing or time zone
         * conversion.
         */
        private String begin_at;
        private String end_at;
        private String system_at;
        private String time_zone_end_at;
        private String reason;
        /**
         * Any string is accepted; no set of allowed states is enforced here.
         */
        private String state;
        /**
         * Declared as Object, so Gson fills it with its generic form for whatever JSON arrives: a
         * map for an object, a list for an array, a Double for a number, or a String or Boolean.
         * Callers must check the type before casting.
         */
        private Object cover;
        /**
         * The same key is typed as a list of ConfigurationBeanX in RenwuIngResponse; here it stays
         * untyped, and the typed threshold data sits in user_upgrade_configuration below under a
         * different key.
         */
        private Object user_upgrade_configuration_info;//升级条件
        private Object user_upgrade_progress_info;//升级进度
        /**
         * These two typed blocks come from keys of their own, separate from the two untyped info
         * fields above, and either is null when its key is absent.
         */
        private UserUpgradeConfigurationDTO user_upgrade_configuration;
        private UserUpgradeProgressDTO user_upgrade_progress;
        public String getSystem_at() {
            return system_at;
        }
        public void setSystem_at(String system_at) {
            this.system_at = system_at;
        }
        public String getTime_zone_end_at() {
            return time_zone_end_at;
        }
        public void setTime_zone_end_at(String time_zone_end_at) {
            this.time_zone_end_at = time_zone_end_at;
        }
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
        public String getBegin_at() {
            return begin_at;
        }
        public void setBegin_at(String begin_at) {
            this.begin_at = begin_at;
        }
        public String getEnd_at() {
            return end_at;
        }
        public void setEnd_at(String end_at) {
            this.end_at = end_at;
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
        public Object getUser_upgrade_progress_info() {
            return user_upgrade_progress_info;
        }
        public void setUser_upgrade_progress_info(Object user_upgrade_progress_info) {
            this.user_upgrade_progress_info = user_upgrade_progress_info;
        }
        public UserUpgradeConfigurationDTO getUser_upgrade_configuration() {
            return user_upgrade_configuration;
        }
        public void setUser_upgrade_configuration(UserUpgradeConfigurationDTO user_upgrade_configuration) {
            this.user_upgrade_configuration = user_upgrade_configuration;
        }
        public UserUpgradeProgressDTO getUser_upgrade_progress() {
            return user_upgrade_progress;
        }
        public void setUser_upgrade_progress(UserUpgradeProgressDTO user_upgrade_progress) {
            this.user_upgrade_progress = user_upgrade_progress;
        }
        /**
         * Holds a level and a ConfigurationDTO; that ConfigurationDTO is a separate class from the
         * one inside UserUpgradeConfigurationDTO despite sharing field names, so values must be
         * copied field by field between them.
         */
        public class UserUpgradeProgressDTO {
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
            public class ConfigurationDTO {
                /**
                 * Primitive fields keep 0 or false when their key is missing, so a zero here
                 * cannot be told apart from an absent value.
                 */
                private int amount_expense_day;
                private int invite_amount_expense_day;
                private boolean buy_product;
                /**
                 * Amounts are doubles, so both whole and fractional JSON numbers bind here.
                 */
                private double amount_recharge;
                private double amount_expense;
                private double invite_amount_expense;
                /**
                 * An int here, while the matching field in
                 * UserUpgradeConfigurationDTO.ConfigurationDTO is a double, so comparing or
                 * copying the two needs a conversion, for example casting 5.0 to 5.
                 */
                private int invite_count;
                public int getAmount_expense_day() {
                    return amount_expense_day;
                }

                public void setAmount_expense_day(int amount_expense_day) {
                    this.amount_expense_day = amount_expense_day;
                }

                public int getInvite_amount_expense_day() {
                    return invite_amount_expense_day;
                }

                public void setInvite_amount_expense_day(int invite_amount_expense_day) {
                    this.invite_amount_expense_day = invite_amount_expense_day;
                }

                public boolean isBuy_product() {
                    return buy_product;
                }
                public void setBuy_product(boolean buy_product) {
                    this.buy_product = buy_product;
                }
                public double getAmount_recharge() {
                    return amount_recharge;
                }
                public void setAmount_recharge(double amount_recharge) {
                    this.amount_recharge = amount_recharge;
                }
                public double getAmount_expense() {
                    return amount_expense;
                }
                public void setAmount_expense(double amount_expense) {
                    this.amount_expense = amount_expense;
                }
                public double getInvite_amount_expense() {
                    return invite_amount_expense;
                }
                public void setInvite_amount_expense(double invite_amount_expense) {
                    this.invite_amount_expense = invite_amount_expense;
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
         * Mirrors the shape of UserUpgradeProgressDTO: a level plus its own ConfigurationDTO with
         * the same named fields.
         */
        public class UserUpgradeConfigurationDTO {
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

            public class ConfigurationDTO {
                private int amount_expense_day;
                private int invite_amount_expense_day;
                private boolean buy_product;
                private double amount_recharge;
                private double amount_expense;
                private double invite_amount_expense;
                /**
                 * A double here, unlike the int invite_count in the progress block, so a JSON
                 * value such as 3 arrives as 3.0.
                 */
                private double invite_count;
                public int getAmount_expense_day() {
                    return amount_expense_day;
                }

                public void setAmount_expense_day(int amount_expense_day) {
                    this.amount_expense_day = amount_expense_day;
                }

                public int getInvite_amount_expense_day() {
                    return invite_amount_expense_day;
                }

                public void setInvite_amount_expense_day(int invite_amount_expense_day) {
                    this.invite_amount_expense_day = invite_amount_expense_day;
                }

                public boolean isBuy_product() {
                    return buy_product;
                }
                public void setBuy_product(boolean buy_product) {
                    this.buy_product = buy_product;
                }
                public double getAmount_recharge() {
                    return amount_recharge;
                }
                public void setAmount_recharge(double amount_recharge) {
                    this.amount_recharge = amount_recharge;
                }
                public double getAmount_expense() {
                    return amount_expense;
                }
                public void setAmount_expense(double amount_expense) {
                    this.amount_expense = amount_expense;
                }
                public double getInvite_amount_expense() {
                    return invite_amount_expense;
                }
                public void setInvite_amount_expense(double invite_amount_expense) {
                    this.invite_amount_expense = invite_amount_expense;
                }

                /**
                 * Returns the double as stored; to show it as a whole count, convert it, since 3.0
                 * would otherwise print with its decimal.
                 */
                public double getInvite_count() {
                    return invite_count;
                }

                public void setInvite_count(double invite_count) {
                    this.invite_count = invite_count;
                }
            }
        }
    }
}
