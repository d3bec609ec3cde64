// Stand-in for Kuaishang customer service (cn.kuaishang.model.KsEcv): the visitor info the app fills in.
package cn.kuaishang.model;

public class KsEcv {
    private String vipNo, vipName, phone, address, regTime, lastLoginTime, birthday, gender;

    public void setVipNo(String vipNo) { this.vipNo = vipNo; }

    public void setVipName(String vipName) { this.vipName = vipName; }

    public void setPhone(String phone) { this.phone = phone; }

    public void setAddress(String address) { this.address = address; }

    public void setRegTime(String regTime) { this.regTime = regTime; }

    public void setLastLoginTime(String lastLoginTime) { this.lastLoginTime = lastLoginTime; }

    public void setBirthday(String birthday) { this.birthday = birthday; }

    public void setGender(String gender) { this.gender = gender; }
}
