/*
 * Holds the views of one banner page: a header line, a logo and name for each team, and a score
 * text. Each view is looked up once and then reused on every bind.
 */
package com.allelio.gosport.adapter.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allelio.gosport.R;

public class SportHotMatchViewHolder extends RecyclerView.ViewHolder {

    public final TextView tvTopTitle;
    public final ImageView ivLeftTeam;
    public final TextView tvLeftName;
    public final ImageView ivRightTeam;
    public final TextView tvRightName;
    public final TextView tvMatchScore;


    /**
     * The inflated layout must carry all six ids; any id it lacks leaves that field null.
     */
    public SportHotMatchViewHolder(@NonNull View itemView) {
        super(itemView);
        this.tvTopTitle = itemView.findViewById(R.id.tvTopTitle);
        this.ivLeftTeam = itemView.findViewById(R.id.ivLeftTeam);
        this.tvLeftName = itemView.findViewById(R.id.tvLeftName);
        this.ivRightTeam = itemView.findViewById(R.id.ivRightTeam);
        this.tvRightName = itemView.findViewById(R.id.tvRightName);
        this.tvMatchScore = itemView.findViewById(R.id.tvMatchScore);
    }
}
