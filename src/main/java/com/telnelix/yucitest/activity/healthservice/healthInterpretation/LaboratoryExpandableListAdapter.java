/*
 * Supplies a fixed two-level list to an ExpandableListView: four groups holding three, two, two
 * and one child names. Each group row shows its name and an icon that changes with the expanded
 * state; each child row shows its name, and three chosen children get their iv view resized. Views
 * are inflated anew on every call, and convertView is never reused.
 */
package com.telnelix.yucitest.activity.healthservice.healthInterpretation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;

public class LaboratoryExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group order here has to match the flattening in LaboratoryChildClickListener, which turns
     * positions into DIFF 0 to 7.
     */
    private String[] groupNames = {"三大常规","肝脏类","普通类","肾脏类"};
    /**
     * Row i lists the children of groupNames[i]; the row lengths 3, 2, 2 and 1 drive
     * getChildrenCount.
     */
    private String[][] childNames = {{"血常规","尿常规","便常规"},
            {"乙肝五项","肝功能"},
            {"血糖","血脂"},
            {"肾功能"}};

    public LaboratoryExpandableListAdapter(Context context) {

        this.context =context;
    }

    /**
     * 返回组个数
     */
    @Override
    public int getGroupCount() {
        return groupNames.length;
    }

    /**
     * 返回特定组的子元素个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range groupPosition throws ArrayIndexOutOfBoundsException, as does a bad index
        // in getGroup and getChild.
        return childNames[groupPosition].length;
    }

    /**
     * 返回特定对象关联组
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groupNames[groupPosition];
    }

    /**
     * 返回特定对象关联子元素
     */
    @Override
    public Object getChild(int groupPosition, int chiledPosition) {
        return childNames[groupPosition][chiledPosition];
    }

    /**
     * 返回组ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 返回子元素ID
     */
    @Override
    public long getChildId(int groupPosition, int chilidPosition) {
        // Child IDs restart at 0 in every group, so they are unique only within a group.
        return chilidPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 返回父类视图
     */
    @Override
    public View getGroupView(int groupposition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new view is inflated with a null parent on each call; convertView is not used.
        View groupView = LayoutInflater.from(context).inflate(R.layout.item_laboratory_group_detail,null);
        TextView illGroupName= (TextView) groupView.findViewById(R.id.illGroupName);
        ImageView groupImage = (ImageView) groupView.findViewById(R.id.groupIcon);

        // Expanded groups show hide_songs, collapsed groups show down_hide_songs.
        if (isExpanded) {
            groupImage.setImageResource(R.drawable.hide_songs);
        } else {
            groupImage.setImageResource(R.drawable.down_hide_songs);
        }

        illGroupName.setText(groupNames[groupposition]);
        return groupView;
    }

    /**
     * 返回子类视图
     */
    @Override
    public View getChildView(int groupPosition, int chilidPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = LayoutInflater.from(context).inflate(R.layout.item_laboratory_child_detail,null);
        TextView iv = (TextView) childView.findViewById(R.id.iv);
        TextView illChildName= (TextView) childView.findViewById(R.id.illChildName);
        String childName =childNames[groupPosition][chilidPosition];
        final String BIANCHANGUI = "便常规";
        final String GANGONGNENG = "肝功能";
        final String SHENGONGNENG = "肾功能";
        // These three names are the last child of groups 0 and 1 and the only child of group 3;
        // for them iv gets full width, a height of diphalf and zero margins, while every other
        // child keeps the layout's own size.
        if (childName.equals(BIANCHANGUI)||childName.equals(GANGONGNENG)
                ||childName.equals(SHENGONGNENG)){
            // getDimension returns pixels as a float; the cast drops any fraction, so 1.5 becomes
            // 1.
            int diphalf = (int) context.getResources().getDimension(R.dimen.diphalf);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,diphalf);
            layoutParams.setMargins(0, 0, 0, 0);
            iv.setLayoutParams(layoutParams);
        }
        illChildName.setText(childName);
        return childView;
    }

    /**
     * 子元素是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int chilidPosition) {
        return true;
    }

}
