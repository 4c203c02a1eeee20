/*
 * Shows notification messages as rows of time and content, and setData replaces the list and
 * redraws it. It also has a static helper that formats epoch milliseconds as a month-day string.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrano.courier.Model.RespParam.MessageModel;
import com.ixrano.courier.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    Context context;
    List<MessageModel> messages = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads time as epoch milliseconds and formats it as "MM-dd" in the default time zone. For
     * example, 0 gives "01-01" in UTC but "12-31" in a zone west of UTC. Each call creates its own
     * formatter, so calls share no formatter state.
     */
    public static String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("MM-dd");
        return sf.format(d);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        MessageModel model = messages.get(position);
        // The create time is shown as the model supplies it; getDateToString is not applied here.
        holder.timeView.setText(model.getCreate_time() );
        holder.contentView.setText(model.getContent());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void setData(List<MessageModel> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView contentView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_tongzhi);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
