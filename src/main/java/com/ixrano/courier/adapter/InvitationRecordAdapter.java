/*
 * Lists invitation records, showing each invitee's phone and the time of the invite. A tap on a
 * row passes that row's invitee phone to the listener given at construction. setData replaces the
 * whole list and redraws it.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrano.courier.Model.RespParam.InvitationListResModel;
import com.ixrano.courier.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录页面的Adapter
 */
public class InvitationRecordAdapter extends RecyclerView.Adapter<InvitationRecordAdapter.InvitationViewHolder> {
    Context context;
    List<InvitationListResModel> invitations = new ArrayList<>();
    /**
     * Called on every row tap with no null check, so it must be non-null.
     */
    InvitationRecordInterface invitationRecordInterface;

    public InvitationRecordAdapter(Context context, InvitationRecordInterface invitationRecordInterface) {
        this.context = context;
        this.invitationRecordInterface = invitationRecordInterface;
    }

    @Override
    public InvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvitationViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_invitationrecord, parent, false));
    }

    @Override
    public void onBindViewHolder(InvitationViewHolder holder, int position) {
        InvitationListResModel model = invitations.get(position);
        holder.invitedPhoneView.setText(model.getInvitees_phone());
        // Appending "" turns whatever type getInvite_time returns into its string form.
        holder.inviteTimeView.setText(model.getInvite_time() + "");
    }

    @Override
    public int getItemCount() {
        return invitations.size();
    }

    public void setData(List<InvitationListResModel> invitations) {
        this.invitations = invitations;
        notifyDataSetChanged();
    }

    class InvitationViewHolder extends RecyclerView.ViewHolder {
        TextView inviteNumberView;
        TextView invitedPhoneView;
        TextView inviteTimeView;

        public InvitationViewHolder(View itemView) {
            super(itemView);
            inviteNumberView = (TextView) itemView.findViewById(R.id.tv_invited_number);
            invitedPhoneView = (TextView) itemView.findViewById(R.id.tv_show_invited_number);
            inviteTimeView = (TextView) itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so the phone comes from the list
                    // most recently passed to setData.
                    invitationRecordInterface.InvitationRecordItemClick(invitations.get(getAdapterPosition()).getInvitees_phone());
                }
            });
        }
    }

    /**
     * Implemented by the host screen, which receives the tapped invitee's phone number.
     */
    public interface InvitationRecordInterface {
        void InvitationRecordItemClick(String phone);
    }
}
