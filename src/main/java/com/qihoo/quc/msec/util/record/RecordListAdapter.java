/*
 * Presents a list of RecordGroup objects as an expandable list: each group row shows its date
 * label, and each child row shows one LoginRecord's product name, time, place and IP. Rows are
 * recycled through convertView, and every child row carries its record as the tag of its
 * recode_item view, so the single onClick can open LoginRecordDetailActivity with that record.
 */
package com.qihoo.quc.msec.util.record;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.ui.LoginRecordDetailActivity;

import java.util.List;

/**
 * Login records grouped by day: a date row per group, a row per record under it. A tap on a record
 * opens the detail screen with the record under "item".
 */
public class RecordListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Kept by reference; the adapter reads it on each call.
     */
    private List<RecordGroup> groups;

    public RecordListAdapter(Context context, List<RecordGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's records list must be non-null.
        return groups.get(groupPosition).getRecords().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getRecords().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is given; parent is passed with attachToRoot
            // false so its layout params apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.login_record_one_status_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.one_status_name)).setText(groups.get(groupPosition).getDate());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.login_record_two_status_item, parent, false);
        }
        // The cast requires every element of a group's untyped records list to be a LoginRecord.
        LoginRecord record = (LoginRecord) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.two_status_name)).setText(record.getName());
        ((TextView) convertView.findViewById(R.id.two_status_login_time)).setText(record.getTime());
        ((TextView) convertView.findViewById(R.id.two_status_login_site)).setText(record.getSite());
        ((TextView) convertView.findViewById(R.id.two_status_login_site_ip)).setText(record.getIpSite());
        View item = convertView.findViewById(R.id.recode_item);
        // Recycled rows are re-tagged on each bind, so the tag always matches the record shown.
        item.setTag(record);
        // The adapter itself listens for clicks on all rows.
        item.setOnClickListener(this);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, LoginRecordDetailActivity.class);
        // Read back from the tag set in getChildView.
        intent.putExtra("item", (LoginRecord) view.getTag());
        context.startActivity(intent);
    }
}
