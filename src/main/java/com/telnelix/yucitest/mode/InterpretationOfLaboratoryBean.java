/*
 * Holds one record of laboratory values together with an age and one further text field, each kept
 * as a String and reached through its own getter and setter. No method reads or writes more than
 * its own field, so there is no shared state, required call order or validation: whatever a setter
 * receives, the matching getter returns unchanged. Implementing Serializable lets an instance pass
 * through standard Java object serialization, which also needs each field type to be serializable,
 * as String is.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * Every field is a String, so numeric results arrive as text, and any parsing, unit handling or
 * range check belongs to the code that reads them.
 */
public class InterpretationOfLaboratoryBean implements Serializable {

    /**
     * Fields are never initialised here, so each starts as null and a getter called before its
     * setter returns null; callers must check for that before parsing.
     */
    private String ncg_dhs;
    /**
     * No method in this class computes this value from the other fields; it holds only what a
     * caller stores with its setter.
     */
    private String unscramble_str;
    private String wbc_bxb;
    /**
     * Kept as text like the rest: nothing here rejects a value such as "abc", and turning "45"
     * into the number 45 is left to the reader.
     */
    private String age;
    private String rbc_hxb;
    private String plt_xxb;
    private String ly_lbxb;
    /**
     * Fields sharing a prefix are spread through the list rather than grouped; declaration order
     * changes nothing about how the accessors behave.
     */
    private String ncg_bxb;
    private String ncg_ndb;
    private String ncg_nt;
    private String ncg_yx;
    private String ncg_nbz;
    private String ncg_nyxsy;
    private String ncg_ntt;
    private String ncg_njbxb;
    private String fbbxb;
    private String fbhxb;
    private String ncg_njhxb;
    private String fbqx;
    private String fbdhs;
    private String ygbmkt;
    private String ygbmky;
    private String niaodanbai;
    private String xnsuan;
    private String xjh;
    private String xnsa;
    private String gmdzdbdgc;
    private String dmdzdbdgc;
    private String zdgc;
    private String dmdzdb;
    private String gmdzdb;
    private String gysz;
    private String kfxt;
    private String jxlsm;
    private String gczam;
    private String bqbl;
    private String qdb;
    private String zdb;
    private String rstam;
    private String bdb;
    private String zdhs;
    private String gbzam;
    /**
     * The extra spaces in these three declarations are formatting only; they are ordinary private
     * String fields like those above.
     */
    private String  yghxkt;
    private String  ygekt ;
    private String  ygeky ;

    /**
     * Each getter returns the stored reference as is, and each setter overwrites it, accepting
     * null or an empty string; a second set simply replaces the first value.
     */
    public String getNcg_dhs() {
        return ncg_dhs;
    }

    /**
     * Accessor names keep the field's underscore after the get or set prefix, so field and
     * accessors pair one-to-one; renaming one side without the other breaks that pairing.
     */
    public void setNcg_dhs(String ncg_dhs) {
        this.ncg_dhs = ncg_dhs;
    }

    public String getUnscramble_str() {
        return unscramble_str;
    }

    public void setUnscramble_str(String unscramble_str) {
        this.unscramble_str = unscramble_str;
    }

    public String getWbc_bxb() {
        return wbc_bxb;
    }

    public void setWbc_bxb(String wbc_bxb) {
        this.wbc_bxb = wbc_bxb;
    }

    public String getAge() {
        return age;
    }

    /**
     * Any string is accepted, including an empty one; a reader calling Integer.parseInt on "" or
     * null gets a NumberFormatException, so that check must happen on the reading side.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public String getRbc_hxb() {
        return rbc_hxb;
    }

    public void setRbc_hxb(String rbc_hxb) {
        this.rbc_hxb = rbc_hxb;
    }

    public String getPlt_xxb() {
        return plt_xxb;
    }

    public void setPlt_xxb(String plt_xxb) {
        this.plt_xxb = plt_xxb;
    }

    public String getLy_lbxb() {
        return ly_lbxb;
    }

    public void setLy_lbxb(String ly_lbxb) {
        this.ly_lbxb = ly_lbxb;
    }

    public String getNcg_bxb() {
        return ncg_bxb;
    }

    public void setNcg_bxb(String ncg_bxb) {
        this.ncg_bxb = ncg_bxb;
    }

    public String getNcg_ndb() {
        return ncg_ndb;
    }

    public void setNcg_ndb(String ncg_ndb) {
        this.ncg_ndb = ncg_ndb;
    }

    public String getNcg_nt() {
        return ncg_nt;
    }

    public void setNcg_nt(String ncg_nt) {
        this.ncg_nt = ncg_nt;
    }

    public String getNcg_yx() {
        return ncg_yx;
    }

    public void setNcg_yx(String ncg_yx) {
        this.ncg_yx = ncg_yx;
    }

    public String getNcg_nbz() {
        return ncg_nbz;
    }

    public void setNcg_nbz(String ncg_nbz) {
        this.ncg_nbz = ncg_nbz;
    }

    public String getNcg_nyxsy() {
        return ncg_nyxsy;
    }

    public void setNcg_nyxsy(String ncg_nyxsy) {
        this.ncg_nyxsy = ncg_nyxsy;
    }

    public String getNcg_ntt() {
        return ncg_ntt;
    }

    public void setNcg_ntt(String ncg_ntt) {
        this.ncg_ntt = ncg_ntt;
    }

    public String getNcg_njbxb() {
        return ncg_njbxb;
    }

    public void setNcg_njbxb(String ncg_njbxb) {
        this.ncg_njbxb = ncg_njbxb;
    }

    public String getFbbxb() {
        return fbbxb;
    }

    public void setFbbxb(String fbbxb) {
        this.fbbxb = fbbxb;
    }

    public String getFbhxb() {
        return fbhxb;
    }

    public void setFbhxb(String fbhxb) {
        this.fbhxb = fbhxb;
    }

    public String getNcg_njhxb() {
        return ncg_njhxb;
    }

    public void setNcg_njhxb(String ncg_njhxb) {
        this.ncg_njhxb = ncg_njhxb;
    }

    public String getFbqx() {
        return fbqx;
    }

    public void setFbqx(String fbqx) {
        this.fbqx = fbqx;
    }

    public String getFbdhs() {
        return fbdhs;
    }

    public void setFbdhs(String fbdhs) {
        this.fbdhs = fbdhs;
    }

    public String getYgbmkt() {
        return ygbmkt;
    }

    public void setYgbmkt(String ygbmkt) {
        this.ygbmkt = ygbmkt;
    }

    public String getYgbmky() {
        return ygbmky;
    }

    public void setYgbmky(String ygbmky) {
        this.ygbmky = ygbmky;
    }

    public String getNiaodanbai() {
        return niaodanbai;
    }

    public void setNiaodanbai(String niaodanbai) {
        this.niaodanbai = niaodanbai;
    }

    public String getXnsuan() {
        return xnsuan;
    }

    public void setXnsuan(String xnsuan) {
        this.xnsuan = xnsuan;
    }

    public String getXjh() {
        return xjh;
    }

    public void setXjh(String xjh) {
        this.xjh = xjh;
    }

    public String getXnsa() {
        return xnsa;
    }

    public void setXnsa(String xnsa) {
        this.xnsa = xnsa;
    }

    public String getGmdzdbdgc() {
        return gmdzdbdgc;
    }

    public void setGmdzdbdgc(String gmdzdbdgc) {
        this.gmdzdbdgc = gmdzdbdgc;
    }

    public String getDmdzdbdgc() {
        return dmdzdbdgc;
    }

    public void setDmdzdbdgc(String dmdzdbdgc) {
        this.dmdzdbdgc = dmdzdbdgc;
    }

    public String getZdgc() {
        return zdgc;
    }

    public void setZdgc(String zdgc) {
        this.zdgc = zdgc;
    }

    public String getDmdzdb() {
        return dmdzdb;
    }

    public void setDmdzdb(String dmdzdb) {
        this.dmdzdb = dmdzdb;
    }

    public String getGmdzdb() {
        return gmdzdb;
    }

    public void setGmdzdb(String gmdzdb) {
        this.gmdzdb = gmdzdb;
    }

    public String getGysz() {
        return gysz;
    }

    public void setGysz(String gysz) {
        this.gysz = gysz;
    }

    public String getKfxt() {
        return kfxt;
    }

    public void setKfxt(String kfxt) {
        this.kfxt = kfxt;
    }

    public String getJxlsm() {
        return jxlsm;
    }

    public void setJxlsm(String jxlsm) {
        this.jxlsm = jxlsm;
    }

    public String getGczam() {
        return gczam;
    }

    public void setGczam(String gczam) {
        this.gczam = gczam;
    }

    public String getBqbl() {
        return bqbl;
    }

    public void setBqbl(String bqbl) {
        this.bqbl = bqbl;
    }

    public String getQdb() {
        return qdb;
    }

    public void setQdb(String qdb) {
        this.qdb = qdb;
    }

    public String getZdb() {
        return zdb;
    }

    public void setZdb(String zdb) {
        this.zdb = zdb;
    }

    public String getRstam() {
        return rstam;
    }

    public void setRstam(String rstam) {
        this.rstam = rstam;
    }

    public String getBdb() {
        return bdb;
    }

    public void setBdb(String bdb) {
        this.bdb = bdb;
    }

    public String getZdhs() {
        return zdhs;
    }

    public void setZdhs(String zdhs) {
        this.zdhs = zdhs;
    }

    public String getGbzam() {
        return gbzam;
    }

    public void setGbzam(String gbzam) {
        this.gbzam = gbzam;
    }

    /**
     * Like every other accessor pair here, these read and write only their own field.
     */
    public String getYghxkt() {
        return yghxkt;
    }

    public void setYghxkt(String yghxkt) {
        this.yghxkt = yghxkt;
    }

    public String getYgekt() {
        return ygekt;
    }

    public void setYgekt(String ygekt) {
        this.ygekt = ygekt;
    }

    public String getYgeky() {
        return ygeky;
    }

    /**
     * Adding a new value to this record means adding a field plus a matching getter and setter
     * like this pair, since no other method exposes the fields.
     */
    public void setYgeky(String ygeky) {
        this.ygeky = ygeky;
    }
}
