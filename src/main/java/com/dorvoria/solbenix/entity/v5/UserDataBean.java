/*
 * Holds one user data response: the user's profile, an order summary, domain settings, a message
 * count and lists of services, banners, sources, products, storage entries and posts, each in its
 * own nested type. Every method only reads or writes one field, with no checks, defaults or
 * copying, so list getters return the stored references and unset fields stay null, 0 or false.
 * The outer class and most nested types are Serializable. OrderDataDTO, its two inner classes and
 * OrderQuantityDTO are non-static, so each of their instances is bound to an enclosing object and
 * cannot be created on its own.
 */
package com.dorvoria.solbenix.entity.v5;

import com.dorvoria.baselibs.entity.PostBean;
import com.dorvoria.solbenix.entity.EnterpriseBean;
import com.dorvoria.solbenix.entity.home.PromotionResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Apart from EnterpriseBean, PromotionResponse, ProductItemListBean and PostBean, every type used
 * by a field is declared inside this class.
 */
public class UserDataBean implements Serializable {


    private List<UserServeListDTO> user_serve_list;
    /**
     * A single nested object rather than a list; getDomain_api returns null until it is set, so
     * callers reading its strings must check it first.
     */
    private DomainApiDTO domain_api;
    private OrderDataDTO order_data;
    /**
     * A plain flag with no logic attached here; it reads false until setCanary runs.
     */
    private boolean canary;
    private EnterpriseBean enterprise;
    private UserinfoDTO userinfo;
    /**
     * An int count that reads 0 both when never set and when truly zero, so the two cases cannot
     * be told apart from this getter.
     */
    private int messages_count;
    /**
     * Holds PromotionResponse items, not the OperateBannerListDTO declared further down; the two
     * types are not interchangeable in this list.
     */
    private List<PromotionResponse> operate_banner_list;
    private List<SourceDataListDTO> source_data_list;
    /**
     * Typed as ProductItemListBean, a different class from ProductCateSubBean.ProductListDTO, so
     * items cannot be moved between the two lists without conversion.
     */
    private List<ProductItemListBean> product_list; //NOTE: 精选商品
    private List<StorageListDTO> storage_list;
    /**
     * Stored apart from product_list; nothing here keeps the title and the list in step.
     */
    private String product_list_title;
    private List<PostBean> post_list; //NOTE: 商圈推荐
    /**
     * show_post and show_post_add are independent of post_list: neither getter looks at the list,
     * so a true flag can sit beside a null or empty list.
     */
    private boolean show_post; //NOTE: 商圈推荐
    private boolean show_post_add; //NOTE: 商圈推荐

    public boolean isShow_post_add() {
        return show_post_add;
    }

    public void setShow_post_add(boolean show_post_add) {
        this.show_post_add = show_post_add;
    }

    public boolean isShow_post() {
        return show_post;
    }

    public void setShow_post(boolean show_post) {
        this.show_post = show_post;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object too; null until
     * setPost_list runs.
     */
    public List<PostBean> getPost_list() {
        return post_list;
    }

    public void setPost_list(List<PostBean> post_list) {
        this.post_list = post_list;
    }

    public String getProduct_list_title() {
        return product_list_title;
    }

    public void setProduct_list_title(String product_list_title) {
        this.product_list_title = product_list_title;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(EnterpriseBean enterprise) {
        this.enterprise = enterprise;
    }

    public DomainApiDTO getDomain_api() {
        return domain_api;
    }

    public void setDomain_api(DomainApiDTO domain_api) {
        this.domain_api = domain_api;
    }

    public UserinfoDTO getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoDTO userinfo) {
        this.userinfo = userinfo;
    }

    public List<StorageListDTO> getStorage_list() {
        return storage_list;
    }

    public void setStorage_list(List<StorageListDTO> storage_list) {
        this.storage_list = storage_list;
    }

    public OrderDataDTO getOrder_data() {
        return order_data;
    }

    public void setOrder_data(OrderDataDTO order_data) {
        this.order_data = order_data;
    }

    public boolean isCanary() {
        return canary;
    }

    public void setCanary(boolean canary) {
        this.canary = canary;
    }

    /**
     * Same reference rule as the other list getters: the returned list is the field itself, or
     * null if never set.
     */
    public List<ProductItemListBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ProductItemListBean> product_list) {
        this.product_list = product_list;
    }

    public List<UserServeListDTO> getUser_serve_list() {
        return user_serve_list;
    }

    public void setUser_serve_list(List<UserServeListDTO> user_serve_list) {
        this.user_serve_list = user_serve_list;
    }

    public List<PromotionResponse> getOperate_banner_list() {
        return operate_banner_list;
    }

    public void setOperate_banner_list(List<PromotionResponse> operate_banner_list) {
        this.operate_banner_list = operate_banner_list;
    }

    public int getMessages_count() {
        return messages_count;
    }

    public void setMessages_count(int messages_count) {
        this.messages_count = messages_count;
    }

    public List<SourceDataListDTO> getSource_data_list() {
        return source_data_list;
    }

    public void setSource_data_list(List<SourceDataListDTO> source_data_list) {
        this.source_data_list = source_data_list;
    }





    /**
     * Static, so it can be built and filled on its own without an enclosing UserDataBean; its
     * three strings are kept exactly as given.
     */
    public static class DomainApiDTO implements Serializable {

        private String api_internal;
        private String domain_internal;
        private String domain_external;

        public String getApi_internal() {
            return api_internal;
        }

        public void setApi_internal(String api_internal) {
            this.api_internal = api_internal;
        }

        public String getDomain_internal() {
            return domain_internal;
        }

        public void setDomain_internal(String domain_internal) {
            this.domain_internal = domain_internal;
        }

        public String getDomain_external() {
            return domain_external;
        }

        public void setDomain_external(String domain_external) {
            this.domain_external = domain_external;
        }
    }


    /**
     * Not static: every instance keeps a hidden reference to the UserDataBean that created it, so
     * it is made with outer.new OrderDataDTO(), and Java serialization writes that outer object
     * along with it.
     */
    public  class OrderDataDTO implements Serializable {
        /**
         * OrderQuantityDTO is declared at UserDataBean level, not inside this class, so it too
         * needs a UserDataBean instance to exist.
         */
        private OrderQuantityDTO order_quantity;
        /**
         * The list reference is stored and returned as is; null until set.
         */
        private List<CreatedOrderListDTO> created_order_list;



        public OrderQuantityDTO getOrder_quantity() {
            return order_quantity;
        }

        public void setOrder_quantity(OrderQuantityDTO order_quantity) {
            this.order_quantity = order_quantity;
        }

        public List<CreatedOrderListDTO> getCreated_order_list() {
            return created_order_list;
        }

        public void setCreated_order_list(List<CreatedOrderListDTO> created_order_list) {
            this.created_order_list = created_order_list;
        }

        /**
         * Inner to OrderDataDTO, so creating one needs an OrderDataDTO, which in turn needs a
         * UserDataBean.
         */
        public class CreatedOrderListDTO implements Serializable {
            private String id;
            private String name;
            /**
             * The count arrives as text: code that adds counts must parse it, e.g.
             * Integer.parseInt("3") gives 3, while null or non-digit text throws
             * NumberFormatException.
             */
            private String count;
            private String image;
            /**
             * Declared as Object, so any value is stored unchecked and readers must test its
             * runtime type before casting.
             */
            private Object status;
            /**
             * cancel_at and system_at stay as raw strings; no date parsing or format check happens
             * here.
             */
            private String cancel_at;
            private String system_at;

            public String getSystem_at() {
                return system_at;
            }

            public void setSystem_at(String system_at) {
                this.system_at = system_at;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public String getCancel_at() {
                return cancel_at;
            }

            public void setCancel_at(String cancel_at) {
                this.cancel_at = cancel_at;
            }
        }

        /**
         * Carries the name, count, image and status of CreatedOrderListDTO without its id and time
         * fields; it is also bound to an enclosing OrderDataDTO.
         */
        public class  OrderStatusListDTO {
            private String name;
            private String count;
            private String image;
            private Object status;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }
        }
    }

    /**
     * Six order counts, all kept as strings; like OrderDataDTO it is a non-static inner class, so
     * each instance belongs to a UserDataBean.
     */
    public  class  OrderQuantityDTO implements Serializable {
        /**
         * Each quantity must be parsed before it is compared or summed, e.g. "10" and "9" compare
         * as text with "10" first, but as numbers 9 is smaller.
         */
        private String purchase_quantity;
        private String supply_order_quantity;
        private String created_order_quantity;
        private String shipped_order_quantity;
        private String confirmed_order_quantity;
        private String  pick_up_quantity;

        public String getConfirmed_order_quantity() {
            return confirmed_order_quantity;
        }

        public void setConfirmed_order_quantity(String confirmed_order_quantity) {
            this.confirmed_order_quantity = confirmed_order_quantity;
        }

        public String getShipped_order_quantity() {
            return shipped_order_quantity;
        }

        public void setShipped_order_quantity(String shipped_order_quantity) {
            this.shipped_order_quantity = shipped_order_quantity;
        }

        public String getCreated_order_quantity() {
            return created_order_quantity;
        }

        public void setCreated_order_quantity(String created_order_quantity) {
            this.created_order_quantity = created_order_quantity;
        }

        public String getSupply_order_quantity() {
            return supply_order_quantity;
        }

        public void setSupply_order_quantity(String supply_order_quantity) {
            this.supply_order_quantity = supply_order_quantity;
        }

        public String getPurchase_quantity() {
            return purchase_quantity;
        }

        public void setPurchase_quantity(String purchase_quantity) {
            this.purchase_quantity = purchase_quantity;
        }

        public String getPick_up_quantity() {
            return pick_up_quantity;
        }

        public void setPick_up_quantity(String pick_up_quantity) {
            this.pick_up_quantity = pick_up_quantity;
        }
    }


    /**
     * Static and Serializable, so it can stand alone outside a UserDataBean.
     */
    public static class SourceDataListDTO implements Serializable {

        /**
         * The id is a double, so an id of 12 prints as 12.0 through String.valueOf; convert it,
         * e.g. with (long) id, before using it as a key or in text.
         */
        private double id;
        private String image;
        private String name;
        private String nickname;
        private String avatar;

        public double getId() {
            return id;
        }

        public void setId(double id) {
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Static entry whose quantity is an int but total_quantity a double, so arithmetic mixing the
     * two widens to double.
     */
    public static class StorageListDTO implements Serializable {

        private String id;
        private String name;
        private int quantity;
        private double total_quantity;
        private String thumb;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getTotal_quantity() {
            return total_quantity;
        }

        public void setTotal_quantity(double total_quantity) {
            this.total_quantity = total_quantity;
        }
    }



    /**
     * action and parameter are stored as given; nothing here maps them to a screen or checks them,
     * so the caller that reads them decides what they mean.
     */
    public static class UserServeListDTO implements Serializable {

        private String name;
        private String image;
        private String action;
        private String parameter;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }
    }


    /**
     * Same image, action and parameter shape as UserServeListDTO minus the name; the
     * operate_banner_list field uses PromotionResponse instead of this type.
     */
    public static class OperateBannerListDTO {

        private String image;
        private String action;
        private String parameter;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }
    }



    /**
     * Static user profile holder; every field is independent, so no setter updates any other
     * field.
     */
    public static class UserinfoDTO implements Serializable {

        private String avatar;
        /**
         * balance, coin and coin_m are binary doubles, so sums can carry rounding, e.g. 0.1 + 0.2
         * gives 0.30000000000000004; format or round them before display.
         */
        private double balance;
        private double coin;
        private String level;
        private String nickname;
        /**
         * The state is a free string; no set of allowed values is enforced here.
         */
        private String state;
        private boolean verify;
        private double coin_m;
        private boolean live_author;
        /**
         * wechat_live_sharer_scene is a boolean while the related path and source-id fields are
         * strings; none of them is checked against the others.
         */
        private boolean wechat_live_sharer_scene;
        private String wechat_live_sharer_path;
        /**
         * Time-like values such as sale_restrict_at and system_at are kept as raw strings and are
         * not parsed or compared here.
         */
        private String sale_restrict_at;
        private String live_author_path;
        private String mobile;
        private String invite_url;
        /**
         * check_in, need_recharge and the other booleans read false until set, which looks the
         * same as an explicit false.
         */
        private boolean check_in;
        private boolean need_recharge;
        private String system_at;
        /**
         * These four source ids share names with WxAppIdBean's fields but are declared in the
         * reverse of its constructor order, so copying them needs care: that constructor takes the
         * author id first and the offline salon id last.
         */
        private String offline_salon_wechat_source_id;
        private String wechat_live_sharer_source_id;
        private String wechat_live_source_id;
        private String wechat_live_author_source_id;

        public String getWechat_live_author_source_id() {
            return wechat_live_author_source_id;
        }

        public void setWechat_live_author_source_id(String wechat_live_author_source_id) {
            this.wechat_live_author_source_id = wechat_live_author_source_id;
        }

        public String getWechat_live_source_id() {
            return wechat_live_source_id;
        }

        public void setWechat_live_source_id(String wechat_live_source_id) {
            this.wechat_live_source_id = wechat_live_source_id;
        }

        public String getWechat_live_sharer_source_id() {
            return wechat_live_sharer_source_id;
        }

        public void setWechat_live_sharer_source_id(String wechat_live_sharer_source_id) {
            this.wechat_live_sharer_source_id = wechat_live_sharer_source_id;
        }

        public String getOffline_salon_wechat_source_id() {
            return offline_salon_wechat_source_id;
        }

        public void setOffline_salon_wechat_source_id(String offline_salon_wechat_source_id) {
            this.offline_salon_wechat_source_id = offline_salon_wechat_source_id;
        }

        public String getSystem_at() {
            return system_at;
        }

        public void setSystem_at(String system_at) {
            this.system_at = system_at;
        }

        public boolean isNeed_recharge() {
            return need_recharge;
        }

        public void setNeed_recharge(boolean need_recharge) {
            this.need_recharge = need_recharge;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }

        public boolean isCheck_in() {
            return check_in;
        }

        public void setCheck_in(boolean check_in) {
            this.check_in = check_in;
        }

        public String getWechat_live_sharer_path() {
            return wechat_live_sharer_path;
        }

        public void setWechat_live_sharer_path(String wechat_live_sharer_path) {
            this.wechat_live_sharer_path = wechat_live_sharer_path;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSale_restrict_at() {
            return sale_restrict_at;
        }

        public void setSale_restrict_at(String sale_restrict_at) {
            this.sale_restrict_at = sale_restrict_at;
        }

        public String getLive_author_path() {
            return live_author_path;
        }

        public void setLive_author_path(String live_author_path) {
            this.live_author_path = live_author_path;
        }

        public boolean isWechat_live_sharer_scene() {
            return wechat_live_sharer_scene;
        }

        public void setWechat_live_sharer_scene(boolean wechat_live_sharer_scene) {
            this.wechat_live_sharer_scene = wechat_live_sharer_scene;
        }

        public boolean isLive_author() {
            return live_author;
        }

        public void setLive_author(boolean live_author) {
            this.live_author = live_author;
        }

        public double getCoin_m() {
            return coin_m;
        }

        public void setCoin_m(double coin_m) {
            this.coin_m = coin_m;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public boolean isVerify() {
            return verify;
        }

        public void setVerify(boolean verify) {
            this.verify = verify;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getCoin() {
            return coin;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }


}
