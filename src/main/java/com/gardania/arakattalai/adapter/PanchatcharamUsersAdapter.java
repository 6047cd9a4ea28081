/*
 * Lists devotees in numbered rows, showing each one's name with their city in parentheses and a
 * recitation total. The total is the stored count multiplied by 108, followed by the count and the
 * multiplication, so the row shows how the total was reached.
 */
package com.gardania.arakattalai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.arakattalai.R;
import com.gardania.arakattalai.pojo.PanchatcharamUsers;

import java.util.List;

public class PanchatcharamUsersAdapter extends RecyclerView.Adapter<PanchatcharamUsersAdapter.ViewHolder> {

    private final List<PanchatcharamUsers> items;
    private final Context context;
    public PanchatcharamUsersAdapter(Context context, List<PanchatcharamUsers> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.panchatcharam_users_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PanchatcharamUsers panchatcharamUsers = items.get(position);
        // Serial numbers are the adapter position plus one, so the first row reads 1 regardless of
        // any id in the data.
        holder.userSno.setText(String.valueOf(position + 1));
        // Name and city are joined as Name(City), with no space before the parenthesis.
        holder.userName.setText(panchatcharamUsers.getDevotee()+"("+panchatcharamUsers.getDevoteeCity()+")");
        // For a stored count of 3 the text reads 324(3 * 108). The product is computed before
        // concatenation because multiplication binds tighter than the string plus.
        holder.panchatcharamCount.setText(panchatcharamUsers.getPanchatcharam_count() * 108 + "(" + panchatcharamUsers.getPanchatcharam_count() + " * 108)");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView userSno, userName, panchatcharamCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            userSno = itemView.findViewById(R.id.user_sno);
            userName = itemView.findViewById(R.id.user_name);
            panchatcharamCount = itemView.findViewById(R.id.panchatcharam_count);
        }
    }
}
