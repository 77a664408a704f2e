/*
 * Adapter that shows each record bean as a list row with name, illness, visit date, age,
 * department and a sex checkbox. Rows are reused through a holder kept in the view's tag, so child
 * views are looked up only when a row is first inflated.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.ElectronicMedicalRecordlBean;

import java.util.List;

public class ElectronicMedicalRecordAdapter extends BaseAdapter {

    /**
     * The list is held by reference, not copied, and count and rows read it directly.
     */
    private List<ElectronicMedicalRecordlBean> beans;

    private Context context;

    public ElectronicMedicalRecordAdapter(Context context,List<ElectronicMedicalRecordlBean> beans){
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ElectronicMedicalRecordlBean bean = beans.get(position);

        ViewHolder holder;
        if(convertView ==null){
            holder = new ViewHolder();
            // The row is inflated with no parent, so the root's layout parameters from the XML are
            // not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_electronic_medical_record, null);

            holder.nameView = convertView.findViewById(R.id.name_tv);
            holder.contentView = convertView.findViewById(R.id.content_tv);
            holder.dateView = convertView.findViewById(R.id.date_tv);
            holder.ageView = convertView.findViewById(R.id.age_tv);
            holder.sectionView = convertView.findViewById(R.id.section_tv);
            holder.sexCheckBox = convertView.findViewById(R.id.mf_cb);

            convertView.setTag(holder);
        }else {
            // A recycled row already carries its holder, so only the texts and checkbox below are
            // rewritten.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(bean.getPatientname());
        holder.contentView.setText(bean.getIllness());
        holder.dateView.setText("就诊日期："+bean.getVisitingTimestr());
        holder.ageView.setText("年龄："+bean.getAge());
        holder.sectionView.setText(bean.getDepartment());

        // "M" checks the box and "F" clears it. Any other value leaves the state the recycled row
        // last had.
        if(bean.getSex().equals("M")){
            holder.sexCheckBox.setChecked(true);
        }else if(bean.getSex().equals("F")){
            holder.sexCheckBox.setChecked(false);
        }

        return convertView;
    }

    /**
     * Caches the child views of one row so they are found once per inflated view.
     */
    private class ViewHolder{

        TextView nameView;
        TextView contentView;
        TextView dateView;
        TextView ageView;
        TextView sectionView;
        CheckBox sexCheckBox;
    }
}
