/*
 * A RecyclerView adapter for newbie daily tasks, whose view holder binds ButterKnife fields when
 * constructed. getItemCount reports 0, so the list shows no rows.
 */
package com.obvotor.nectar.ui.my.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public class NewbieDayTasksAdapter extends RecyclerView.Adapter<NewbieDayTasksAdapter.NewbieDayTasksVh> {


    @NonNull
    @Override
    public NewbieDayTasksVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull NewbieDayTasksVh holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static class NewbieDayTasksVh extends RecyclerView.ViewHolder {

        public NewbieDayTasksVh(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }


    }
}
