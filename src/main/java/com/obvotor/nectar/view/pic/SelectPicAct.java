/*
 * Lists image files from two picture folders in a multiple-choice ListView and returns the chosen
 * paths to the caller. initData fills mPaths and the shown names in the same order, so one list
 * position indexes both. The right title-bar button reads the checked positions back through that
 * order, and the item click listener enforces the limit by undoing the check that goes past it.
 */
package com.obvotor.nectar.view.pic;

import android.content.Intent;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.view.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class description: 选择图片. The images of the app's and the shared Pictures folders are listed;
 * up to "intent_max_num" may be chosen, the ones in "allSelectedPicture" start chosen, and their
 * paths go back under "intent_selected_picture".
 */
public class SelectPicAct extends BaseActivity {

    /**
     * Full file paths, kept in step with the adapter's names; positions match only because both
     * lists are appended together.
     */
    private final List<String> mPaths = new ArrayList<>();
    private ListView lvPic;

    @Override
    public int getLayoutResId() {
        return R.layout.co_act_select_pic_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        // null, because this screen only reads local files and makes no requests.
        return null;
    }

    @Override
    public void initView() {
        lvPic = findViewById(R.id.lv_pic);
        CommonTitleBar ctbTitle = findViewById(R.id.ctb_title);
        ctbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ctbTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selected = new ArrayList<>();
                // The array can keep false entries for rows that were unchecked, so each index is
                // tested rather than every key being taken.
                SparseBooleanArray checked = lvPic.getCheckedItemPositions();
                for (int i = 0; i < mPaths.size(); i++) {
                    if (checked.get(i)) {
                        selected.add(mPaths.get(i));
                    }
                }
                // The paths come back in list order, not in the order they were tapped.
                setResult(RESULT_OK, new Intent().putExtra("intent_selected_picture", selected));
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // 9 is the limit when the caller passes none.
        final int maxNum = getIntent().getIntExtra("intent_max_num", 9);
        ArrayList<String> allSelected = getIntent().getStringArrayListExtra("allSelectedPicture");
        // getExternalFilesDir can return null when shared storage is not available; the null check
        // below skips such a folder.
        File[] folders = {getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)};
        List<String> names = new ArrayList<>();
        for (File folder : folders) {
            // listFiles returns null for a missing or unreadable folder, which is then skipped.
            File[] files = folder == null ? null : folder.listFiles();
            if (files == null) {
                continue;
            }
            List<File> found = new ArrayList<>();
            for (File file : files) {
                // Lower-casing lets "IMG.JPG" match, and matches needs the whole name to fit, so
                // "a.png.txt" is left out.
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                    found.add(file);
                }
            }
            // Files sort by path, so each folder's images appear in name order, with the app's own
            // folder listed first.
            Collections.sort(found);
            for (File file : found) {
                mPaths.add(file.getPath());
                names.add(file.getName());
            }
        }
        lvPic.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvPic.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < mPaths.size(); i++) {
            // Paths in allSelectedPicture that are not in these folders are dropped, since only
            // listed rows can be checked.
            lvPic.setItemChecked(i, allSelected != null && allSelected.contains(mPaths.get(i)));
        }
        lvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click has already toggled the row, so with maxNum 9 the count reaches 10
                // only on the check that goes past the limit, and that check is undone at once.
                if (lvPic.getCheckedItemCount() > maxNum) {
                    lvPic.setItemChecked(position, false);
                    showToast("最多选择" + maxNum + "张图片");
                }
            }
        });
    }
}
