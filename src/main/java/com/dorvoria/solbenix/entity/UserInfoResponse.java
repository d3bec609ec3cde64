/*
 * Holds a user's profile record as a plain data object: each field is set and read through its own
 * getter and setter, with no logic, checks or copying in between. Two nested types carry order
 * data: one summary object with four order counts, and a list of state/quantity pairs. All three
 * classes implement Serializable, so an instance can pass whole through Java serialization,
 * provided the list placed in order_state_and_quantity is itself serializable. No order of calls
 * is required, and any field left unset keeps the Java default (null, 0, 0.0 or false).
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Field names use snake_case, matching the keys listed in the comment below rather than Java
 * camelCase, and the accessors keep that spelling (getLast_see_at and so on); renaming a field or
 * accessor changes the name it is exposed under to any code that maps by field or property name.
 */
public class UserInfoResponse implements Serializable {

    /**
     * 用户信息
     * "level": 等级
     * "last_see_at": "2020-06-12 11:05", 最近一次浏览时间
     * "sale_restrict_at": "2020-06-12 11:05"  销售截止时间
     * "user_favorite_quantity": 收藏数量
     * "first_order_at": "2020-06-12",首单时间
     * "upgrade_begin_at": 升级时间， "sale_user_id": 销售人员ID
     * "invite_user_id" / "invite_user_nickname" / "invite_user_mobile": 邀请上级的ID、昵称、手机号
     * "supply_chain": "2020-06-12 11:05",供应链
     * "modify_the_inviter": 可切换邀请上级
     */

    private String nickname;
    private String mobile;
    private String gender;
    private String avatar;
    private String state;
    private String level;
    /**
     * Times such as this one, register_at, first_order_at and upgrade_begin_at are kept as raw
     * strings; nothing here parses or validates them, so callers that compare or format them must
     * parse them first.
     */
    private String last_see_at;
    private String register_at;
    private String register_from;
    /**
     * income is a String while balance below is a double, so the two amounts arrive in different
     * forms and must be converted before they are combined.
     */
    private String income;
    private double balance;
    /**
     * sale_user_id is a String but invite_user_id is a long; an unset invite_user_id reads as 0,
     * which cannot be told apart from a real id of 0.
     */
    private String sale_user_id;
    private String supply_chain;
    private String sale_restrict_at;
    /**
     * As an int, this reads 0 when never set, so a missing count and a real count of zero look the
     * same.
     */
    private int user_favorite_quantity;
    private String first_order_at;
    private String upgrade_begin_at;
    private long invite_user_id;
    private String invite_user_nickname;
    private String invite_user_change;
    private String invite_user_mobile;
    /**
     * Defaults to false when never set; its getter is isModify_the_inviter, the JavaBeans form for
     * a boolean.
     */
    private boolean modify_the_inviter;
    /**
     * The explicit = 0 gives the same value an int field has by default.
     */
    private int messages_quantity = 0;  //消息
    private String invite_url;  // 链接
    private String birthday;
    private String sale_user_nickname; //销售人员
    /**
     * Both the summary object and the list start as null and stay null unless their setters are
     * called, so callers must check them before reading any counts.
     */
    private OrderSummaryVoBean order_summary_vo;
    private List<OrderStateAndQuantityBean> order_state_and_quantity;

    public boolean isModify_the_inviter() {
        return modify_the_inviter;
    }

    public void setModify_the_inviter(boolean modify_the_inviter) {
        this.modify_the_inviter = modify_the_inviter;
    }

    public String getSale_user_nickname() {
        return sale_user_nickname;
    }

    public void setSale_user_nickname(String sale_user_nickname) {
        this.sale_user_nickname = sale_user_nickname;
    }

    public void setMessages_quantity(int messages_quantity) {
        this.messages_quantity = messages_quantity;
    }

    public int getMessages_quantity() {
        return messages_quantity;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLast_see_at() {
        return last_see_at;
    }

    public void setLast_see_at(String last_see_at) {
        this.last_see_at = last_see_at;
    }

    public String getRegister_at() {
        return register_at;
    }

    public void setRegister_at(String register_at) {
        this.register_at = register_at;
    }

    public String getRegister_from() {
        return register_from;
    }

    public void setRegister_from(String register_from) {
        this.register_from = register_from;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getSale_user_id() {
        return sale_user_id;
    }

    public void setSale_user_id(String sale_user_id) {
        this.sale_user_id = sale_user_id;
    }

    public String getSupply_chain() {
        return supply_chain;
    }

    public void setSupply_chain(String supply_chain) {
        this.supply_chain = supply_chain;
    }

    public String getSale_restrict_at() {
        return sale_restrict_at;
    }

    public void setSale_restrict_at(String sale_restrict_at) {
        this.sale_restrict_at = sale_restrict_at;
    }

    public int getUser_favorite_quantity() {
        return user_favorite_quantity;
    }

    public void setUser_favorite_quantity(int user_favorite_quantity) {
        this.user_favorite_quantity = user_favorite_quantity;
    }

    public String getFirst_order_at() {
        return first_order_at;
    }

    public void setFirst_order_at(String first_order_at) {
        this.first_order_at = first_order_at;
    }

    public String getUpgrade_begin_at() {
        return upgrade_begin_at;
    }

    public void setUpgrade_begin_at(String upgrade_begin_at) {
        this.upgrade_begin_at = upgrade_begin_at;
    }

    public long getInvite_user_id() {
        return invite_user_id;
    }

    public void setInvite_user_id(long invite_user_id) {
        this.invite_user_id = invite_user_id;
    }

    public String getInvite_user_change() {
        return invite_user_change;
    }

    public void setInvite_user_change(String invite_user_change) {
        this.invite_user_change = invite_user_change;
    }

    public String getInvite_user_nickname() {
        return invite_user_nickname;
    }

    public void setInvite_user_nickname(String invite_user_nickname) {
        this.invite_user_nickname = invite_user_nickname;
    }

    public String getInvite_user_mobile() {
        return invite_user_mobile;
    }

    public void setInvite_user_mobile(String invite_user_mobile) {
        this.invite_user_mobile = invite_user_mobile;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object; the result is null if the list was never set.
     */
    public List<OrderStateAndQuantityBean> getOrder_state_and_quantity() {
        return order_state_and_quantity;
    }

    /**
     * Stores the reference it is given, so later changes the caller makes to that list are visible
     * here too.
     */
    public void setOrder_state_and_quantity(List<OrderStateAndQuantityBean> order_state_and_quantity) {
        this.order_state_and_quantity = order_state_and_quantity;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public OrderSummaryVoBean getOrder_summary_vo() {
        return order_summary_vo;
    }

    public void setOrder_summary_vo(OrderSummaryVoBean order_summary_vo) {
        this.order_summary_vo = order_summary_vo;
    }

    /**
     * Pairs a state string with a quantity count, as the sample in the comment below shows;
     * nothing checks that the states in the outer list are distinct.
     */
    public static class OrderStateAndQuantityBean implements Serializable {
        /**
         * quantity : 9
         * state : shipped
         */

        private int quantity;
        private String state;

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * Four counts kept as separate int fields; each reads 0 if never set, and none is computed
     * from the state list in the outer class.
     */
    public static class OrderSummaryVoBean implements Serializable {
        /**
         * confirmed_order_quantity : 0
         * shipped_order_quantity : 0
         * created_order_quantity : 0
         * supply_order_quantity : 0
         */

        private int confirmed_order_quantity;
        private int shipped_order_quantity;
        private int created_order_quantity;
        private int supply_order_quantity;

        public int getConfirmed_order_quantity() {
            return confirmed_order_quantity;
        }

        public void setConfirmed_order_quantity(int confirmed_order_quantity) {
            this.confirmed_order_quantity = confirmed_order_quantity;
        }

        public int getShipped_order_quantity() {
            return shipped_order_quantity;
        }

        public void setShipped_order_quantity(int shipped_order_quantity) {
            this.shipped_order_quantity = shipped_order_quantity;
        }

        public int getCreated_order_quantity() {
            return created_order_quantity;
        }

        public void setCreated_order_quantity(int created_order_quantity) {
            this.created_order_quantity = created_order_quantity;
        }

        public int getSupply_order_quantity() {
            return supply_order_quantity;
        }

        public void setSupply_order_quantity(int supply_order_quantity) {
            this.supply_order_quantity = supply_order_quantity;
        }
    }
}
