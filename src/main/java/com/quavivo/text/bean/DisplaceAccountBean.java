/*
 * Describes one game account offered for exchange: login details, role information, security
 * answers, expected exchange terms, ownership ids, game and platform identity, screenshots and a
 * review status. It extends nothing and implements Serializable directly. Every method is a plain
 * getter or setter, so the class neither validates nor derives any value. Fields declared after
 * their accessors (time, icon, bespeakid, imglist) behave exactly like the others.
 */
package com.quavivo.text.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including imglist, so serializing this bean
 * succeeds only if the List instance stored there is itself serializable.
 */
public class DisplaceAccountBean implements Serializable   {
    protected  long  platform_id;
    protected String  username;//游戏用户名
    protected String  gamename;//游戏名
    protected String role_name;//游戏角色
    /**
     * role_grade is a String, so "9" sorts after "10" as text unless callers parse it to a number
     * first.
     */
    protected String role_grade;//角色等级
    protected String job;//职业
    protected String props;
    protected String security_quest;
    protected String security_result;
    protected String security_phone;
    protected String security_mail;
    /**
     * exchange_reqtwo, exchange_request and exchange_unit are three separate Strings; no method
     * combines or validates them together.
     */
    protected String exchange_reqtwo;//期望充值
    protected String content;
    /**
     * account_mng_id and child_acc_id are kept side by side as separate longs; nothing here links
     * one to the other, and both read 0 when unset.
     */
    protected long  account_mng_id;//用户管理账号的id
    protected  long child_acc_id;//用户账号id
    protected String pwd;//游戏账号密码
    protected String gameservice;//游戏的服务器
    /**
     * gameid is a long while gamename and gameservice are Strings; no lookup between id and name
     * happens here.
     */
    protected  long  gameid;//游戏id

    /**
     * Returns time, which is declared below; an unset value reads 0.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    protected String platform_name;//平台名字
    protected long time;
    /**
     * An int flag with no constraint; any value passed to setIs_auv is stored.
     */
    protected int is_auv;
    protected String exchange_request;//游戏币账号
    protected String exchange_unit;//单位
    protected String child_acc_name;
    protected String wb;//小号微博
    /**
     * Kept as a free-form String, so comparing states depends on callers matching the exact text.
     */
    protected String status;//审核状态

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getGameid() {
        return gameid;
    }

    public void setGameid(long gameid) {
        this.gameid = gameid;
    }

    protected  String   icon;//游戏icon
    protected long bespeakid;

    public String getGameservice() {
        return gameservice;
    }

    public void setGameservice(String gameservice) {
        this.gameservice = gameservice;
    }



    public long getChild_acc_id() {
        return child_acc_id;
    }

    public void setChild_acc_id(long child_acc_id) {
        this.child_acc_id = child_acc_id;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getRole_grade() {
        return role_grade;
    }

    public void setRole_grade(String role_grade) {
        this.role_grade = role_grade;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getProps() {
        return props;
    }

    public void setProps(String props) {
        this.props = props;
    }



    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExchange_request() {
        return exchange_request;
    }

    public void setExchange_request(String exchange_request) {
        this.exchange_request = exchange_request;
    }


    public long getAccount_mng_id() {
        return account_mng_id;
    }

    public void setAccount_mng_id(long account_mng_id) {
        this.account_mng_id = account_mng_id;
    }


    public int getIs_auv() {
        return is_auv;
    }

    public void setIs_auv(int is_auv) {
        this.is_auv = is_auv;
    }

    public long getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(long platform_id) {
        this.platform_id = platform_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getSecurity_quest() {
        return security_quest;
    }

    public void setSecurity_quest(String security_quest) {
        this.security_quest = security_quest;
    }

    public String getSecurity_result() {
        return security_result;
    }

    public void setSecurity_result(String security_result) {
        this.security_result = security_result;
    }

    public String getSecurity_phone() {
        return security_phone;
    }

    public void setSecurity_phone(String security_phone) {
        this.security_phone = security_phone;
    }

    public String getSecurity_mail() {
        return security_mail;
    }

    public void setSecurity_mail(String security_mail) {
        this.security_mail = security_mail;
    }

    public String getExchange_reqtwo() {
        return exchange_reqtwo;
    }

    public void setExchange_reqtwo(String exchange_reqtwo) {
        this.exchange_reqtwo = exchange_reqtwo;
    }

    public String getExchange_unit() {
        return exchange_unit;
    }

    public void setExchange_unit(String exchange_unit) {
        this.exchange_unit = exchange_unit;
    }

    /**
     * Returns the stored List itself, so adding to or clearing it changes this bean's screenshot
     * list.
     */
    public List<String> getImglist() {
        return imglist;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }

    protected List<String>  imglist;//账号截图


    public String getChild_acc_name() {
        return child_acc_name;
    }

    public void setChild_acc_name(String child_acc_name) {
        this.child_acc_name = child_acc_name;
    }

    public long getBespeakid() {
        return bespeakid;
    }

    public void setBespeakid(long bespeakid) {
        this.bespeakid = bespeakid;
    }

    public String getWb() {
        return wb;
    }

    public void setWb(String wb) {
        this.wb = wb;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores any String without checking it against a known set of states.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
