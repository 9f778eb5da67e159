/*
 * Shows a list of CrannsDevice entries in a RecyclerView, inflating one lock_item_view row per
 * device. Each row shows the device name, an image picked by lock subtype, and a removal icon that
 * is visible only while editing mode is on. Tapping a row passes the device last bound to it to
 * the ItemListener.
 */
package com.raldalio.cranns_ble.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldalio.cranns_ble.R;
import com.raldalio.cranns_ble.model.device.CrannsDevice;
import com.raldalio.cranns_ble.model.device.CrannsLock;

import java.util.List;

import timber.log.Timber;

public class LockSelectionAdapter extends RecyclerView.Adapter<LockSelectionAdapter.ViewHolder> {
    /**
     * The list is held by reference, not copied, so getItemCount and binding always read its
     * current contents.
     */
    List<CrannsDevice> mDevices;
    /**
     * Every ViewHolder reads this flag at bind time, so a change only affects rows bound
     * afterwards.
     */
    boolean isEditing = false;

    protected ItemListener mListener;

    public LockSelectionAdapter(List<CrannsDevice> data, ItemListener listener) {
        this.mDevices = data;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.lock_item_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception during lookup or binding is logged and swallowed, and the row's views stay
        // as they were.
        try {
            CrannsDevice item = mDevices.get(position);
            holder.setData(item);
        } catch (Exception ex) {
            Timber.e(ex, "on Bind View Holder error");
        }
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    public interface ItemListener {
        public void onItemClick(CrannsDevice item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imgEdit;
        private final ImageView imgDevice;
        private final TextView lockName;
        /**
         * Set on each bind so that onClick reports the device of this row's latest bind; it is
         * null before the first bind.
         */
        CrannsDevice item;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            lockName = itemView.findViewById(R.id.text_item_name);
            imgEdit = itemView.findViewById(R.id.img_removing_item);
            imgDevice = itemView.findViewById(R.id.img_lock_item);
        }

        public void setData(CrannsDevice data) {
            this.item = data;
            lockName.setText(data.getName());

            // Only a CrannsLock with subtype RB_6 gets the rb6 image; every other lock and every
            // non-lock device gets the vd10 image.
            if (data instanceof CrannsLock) {
                if (((CrannsLock) data).getSubType() == CrannsLock.LockSubType.RB_6) {
                    imgDevice.setImageResource(R.drawable.img_control_device_rb6);
                } else {
                    imgDevice.setImageResource(R.drawable.img_control_device_vd10);
                }
            } else {
                imgDevice.setImageResource(R.drawable.img_control_device_vd10);
            }

            // Visibility is set in both branches because a recycled row keeps the icon state from
            // its previous item.
            if (isEditing) {
                imgEdit.setVisibility(View.VISIBLE);
            } else
                imgEdit.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // With a null listener, clicks do nothing.
            if (mListener != null)
                mListener.onItemClick(item);
        }
    }
    public boolean getIsEditing() {
        return isEditing;
    }
    /**
     * Rows that are already bound are not refreshed here, so the edit icon only changes as rows
     * are rebound.
     */
    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }
}
