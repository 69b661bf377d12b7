/*
 * A plain bean for one payment: product, price, quantity, role and server fields, plus the order
 * ID the server fills in later. Nothing here checks its values, so unset strings stay null and
 * unset numbers stay 0. The game fills it and passes it to pay. ChannelBridge then hands it
 * unchanged to the channel's pay adapter, or on the test channel to FakeDialogUtils.postPayOrder.
 */
package com.ixdevel.mwsdk;

/**
 * One payment, filled by the game; the order ID is set from the server's reply.
 */
public class PayParams {
    /**
     * The server's order ID, set by DataManager.getOrder.
     */
    private String orderID;
    /**
     * The product the server compares the amount with when isCheckAmount is 1.
     */
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * In the game's currency unit; the sea SDK's test pay sends it divided by 100.
     */
    private float price;
    /**
     * Defaults to 0 when the game leaves it unset.
     */
    private int ratio;
    /**
     * Units bought; ExampleActivity buys 1.
     */
    private int buyNum;
    private int balance;
    /**
     * The role and server fields mirror those of UserExtraData, so an order can name the role it
     * is for.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String payNotifyUrl;
    private String vip;
    private String submitTime;
    private String extension;
    /**
     * 1 asks the server to check the amount against the product's.
     */
    private int isCheckAmount;

    /**
     * Null until the server's reply has been applied.
     */
    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Any value is stored as given, including 0 or negative.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getIsCheckAmount() {
        return isCheckAmount;
    }

    /**
     * Stored as given; the field note gives meaning only to 1.
     */
    public void setIsCheckAmount(int isCheckAmount) {
        this.isCheckAmount = isCheckAmount;
    }
}
