/*
 * Collects a profile: name, identity card number and photos, sex, height and weight, bank account
 * details and licence images. Phone, city and invite code are added only by setters. It extends
 * ParamModel, so the implicit super() call first fills crowd_id, crowd_session, push_token and
 * time from PrefsUtils. The constructor then stores its fourteen arguments.
 */
package com.ixrano.courier.Model.ReqParam;

public class SecondReqmodel extends ParamModel{

   /**
    * The constructor does not set these; they stay null unless setCrowd_phone, setCity_id or
    * setInvite_code is called.
    */
   private String crowd_phone;
   private String city_id;
   private String invite_code;


    private String crowd_name;
    /**
     * Separate from ParamModel's private crowd_id. The overridden getCard_id and setCard_id below
     * use this field, so ParamModel's getter and setter no longer reach crowd_id on this class,
     * though super() still fills it from PrefsUtils.
     */
    private String card_id;
    private String head_image;
    private String front_image;
    private String back_image;

    /**
     * These are package-private, unlike the private image fields, so classes in this package can
     * also read or write them directly.
     */
    String sex;
    String height;
    String weight;
    String bank_type;
    String bank_name;
    String open_bank;
    String bank_account;

    private String driving_license_image;
    private String car_license_image;

    /**
     *
     * @param crowd_name 姓名
     * @param head_image 头像
     * @param card_id  身份证
     * @param front_image  身份证正面
     * @param back_image  身份证反面
     * @param sex  性别
     * @param height    身高
     * @param weight   体重
     * @param bank_type 账户类型
     * @param bank_name  账户名称
     * @param open_bank  银行名称
     * @param bank_account  银行账户
     * @param driving_license_image  驾驶证正本
     * @param car_license_image  车行驶证本
     */
    public SecondReqmodel(String crowd_name, String card_id, String head_image,
                          String front_image, String back_image, String sex,
                          String height, String weight, String bank_type,
                          String bank_name, String open_bank, String bank_account,
                          String driving_license_image, String car_license_image) {

        // The second argument goes into this class's card_id and leaves ParamModel's crowd_id as
        // super() loaded it. Every value is stored without checks, so a null argument leaves its
        // field null.
        this.crowd_name = crowd_name;
        this.card_id = card_id;
        this.head_image = head_image;
        this.front_image = front_image;
        this.back_image = back_image;

        // Height and weight are Strings, so their units and number format are whatever the caller
        // supplies.
        this.sex = sex;
        this.height = height;
        this.weight = weight;
        this.bank_type = bank_type;
        this.bank_name = bank_name;
        this.open_bank = open_bank;
        this.bank_account = bank_account;
        this.driving_license_image = driving_license_image;
        this.car_license_image = car_license_image;
    }

    public String getBack_image() {
        return back_image;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_type() {
        return bank_type;
    }

    public String getCar_license_image() {
        return car_license_image;
    }

    /**
     * Replaces ParamModel's accessor, which returns crowd_id. Code calling getCard_id through a
     * ParamModel reference that holds a SecondReqmodel gets this card_id instead.
     */
    @Override
    public String getCard_id() {
        return card_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCrowd_name() {
        return crowd_name;
    }

    public String getCrowd_phone() {
        return crowd_phone;
    }

    public String getDriving_license_image() {
        return driving_license_image;
    }

    public String getFront_image() {
        return front_image;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getHeight() {
        return height;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public String getSex() {
        return sex;
    }

    public String getWeight() {
        return weight;
    }

    public void setBack_image(String back_image) {
        this.back_image = back_image;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public void setCar_license_image(String car_license_image) {
        this.car_license_image = car_license_image;
    }

    /**
     * Pairs with getCard_id above: it writes card_id and leaves crowd_id unchanged.
     */
    @Override
    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCrowd_name(String crowd_name) {
        this.crowd_name = crowd_name;
    }

    public void setCrowd_phone(String crowd_phone) {
        this.crowd_phone = crowd_phone;
    }

    public void setDriving_license_image(String driving_license_image) {
        this.driving_license_image = driving_license_image;
    }

    public void setFront_image(String front_image) {
        this.front_image = front_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setOpen_bank(String open_bank) {
        this.open_bank = open_bank;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
