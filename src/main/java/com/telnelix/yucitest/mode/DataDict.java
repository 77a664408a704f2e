/*
 * Builds an in-memory two-level dictionary of body regions, in which each top-level DataBean holds
 * a label and a list of child DataBean entries. The int constructor fills the list only for type
 * 4, through init4. The static methods create a fresh instance on every call and then either
 * return the whole list or look up one group and filter its children by a sex value.
 */
package com.telnelix.yucitest.mode;

import java.util.ArrayList;
import java.util.List;

public class DataDict {
    /**
     * Starts as null and is replaced by an empty ArrayList in the no-argument constructor, which
     * every constructor runs first.
     */
    private List<DataBean> list = null;

    public DataDict() {
        list = new ArrayList<>();
    }

    public DataDict(int type) {
        // Must run before init4, because init4 adds to list and would throw NullPointerException
        // if the empty ArrayList did not exist yet.
        this();
        switch (type) {
            case 4:
                init4();
                break;
            // Any type other than 4 leaves the list empty, so getList returns an empty list.
            default:
                break;
        }
    }

    public static List<DataBean> getSickTypeList() {
        return new DataDict(4).getList();
    }

    /**
     * Returns the children of the first group whose key equals code. With sex 1 or 2 it keeps
     * children whose sex is that value or 0, and with sex 0 it returns the group's own child list
     * unfiltered. Any other sex returns null, as does a code that matches no group, so a matching
     * code with sex 5 gives null rather than an empty list.
     */
    public static List<DataBean> getSickTypeListByCode(String code, int sex) {
        List<DataBean> dataList = new DataDict(4).getList();
        List<DataBean> list;
        for (DataBean data : dataList) {
            if (data.getKey().equals(code)) {
                if (sex == 1 || sex == 2) {
                    list = new ArrayList<>();
                    for (DataBean dataBean : data.getData()) {
                        if (dataBean.getSex() == sex || dataBean.getSex() == 0) {
                            list.add(dataBean);
                        }
                    }
                } else if (sex == 0) {
                    list = data.getData();
                } else {
                    list = null;
                }
                return list;
            }
        }
        return null;
    }

    /**
     * Adds ten groups in a fixed order, and getSickTypeList returns them in that order.
     */
    private void init4() {
        List<DataBean> ln = new ArrayList<>();
        ln.add(new DataBean("g", "1", "鼻部"));
        ln.add(new DataBean("g", "2", "耳部"));
        ln.add(new DataBean("g", "3", "口腔"));
        ln.add(new DataBean("g", "4", "头部"));
        ln.add(new DataBean("g", "5", "眼部"));
        DataBean dataBean = new DataBean("g", "头部", ln);
        list.add(dataBean);

        List<DataBean> lb = new ArrayList<>();
        lb.add(new DataBean("b", "b", "颈部"));
        DataBean dataBean1 = new DataBean("b", "颈部", lb);
        list.add(dataBean1);

        List<DataBean> ld = new ArrayList<>();
        ld.add(new DataBean("d", "d", "全身"));
        ld.add(new DataBean("c", "c", "皮肤"));
        DataBean dataBean2 = new DataBean("d", "全身", ld);
        list.add(dataBean2);

        List<DataBean> lj = new ArrayList<>();
        lj.add(new DataBean("j", "j", "胸部"));
        lj.add(new DataBean("j", "r", "乳房", 1));
        DataBean dataBean3 = new DataBean("j", "胸部", lj);
        list.add(dataBean3);

        List<DataBean> lf = new ArrayList<>();
        lf.add(new DataBean("f", "f", "生殖", 2));
        lf.add(new DataBean("f", "f", "生殖", 1));
        DataBean dataBean4 = new DataBean("f", "生殖", lf);
        list.add(dataBean4);

        List<DataBean> la = new ArrayList<>();
        la.add(new DataBean("a", "a", "腹部"));
        DataBean dataBean5 = new DataBean("a", "腹部", la);
        list.add(dataBean5);

        List<DataBean> lk = new ArrayList<>();
        lk.add(new DataBean("k", "2", "背部"));
        lk.add(new DataBean("k", "1", "腰部"));
        DataBean dataBean6 = new DataBean("k", "腰背部", lk);
        list.add(dataBean6);

        List<DataBean> li = new ArrayList<>();
        li.add(new DataBean("i", "i", "下肢"));
        DataBean dataBean7 = new DataBean("i", "下肢", li);
        list.add(dataBean7);

        List<DataBean> le = new ArrayList<>();
        le.add(new DataBean("e", "e", "上肢"));
        DataBean dataBean8 = new DataBean("e", "上肢", le);
        list.add(dataBean8);

        List<DataBean> lh = new ArrayList<>();
        lh.add(new DataBean("h", "h", "臀部"));
        DataBean dataBean9 = new DataBean("h", "臀部", lh);
        list.add(dataBean9);

        List<DataBean> l10 = new ArrayList<>();
    }

    private List<DataBean> getList() {
        return list;
    }
}
