// Stand-in for PictureSelector 2.x's picker screen (com.luck.picture.lib): a plain list of the image files in
// this app's external Pictures folder and the shared Pictures folder. The chosen ones go back to the caller as
// LocalMedia under PictureConfig.EXTRA_RESULT_SELECTION; OK is enabled once the minimum is chosen.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_THEME = "picture_theme";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_MIN = "picture_min";
    static final String EXTRA_MODE = "picture_mode";
    static final String EXTRA_GIF = "picture_gif";
    static final String EXTRA_COMPRESS = "picture_compress";

    private final List<File> images = new ArrayList<>();
    private ListView listView;
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        if (intent.getIntExtra(EXTRA_THEME, 0) != 0) {
            setTheme(intent.getIntExtra(EXTRA_THEME, 0));
        }
        super.onCreate(savedInstanceState);
        final int max = intent.getIntExtra(EXTRA_MAX, 9);
        final int min = Math.max(1, intent.getIntExtra(EXTRA_MIN, 1));
        boolean single = intent.getIntExtra(EXTRA_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;

        // Only these two folders are scanned, unlike PictureSelector, which queries MediaStore for
        // images across the device's albums and shows them as thumbnails.
        File[] folders = {getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)};
        StringBuilder where = new StringBuilder("Images in:");
        for (File folder : folders) {
            if (folder == null) {
                continue;
            }
            where.append('\n').append(folder.getPath());
            File[] files = folder.listFiles();
            List<File> found = new ArrayList<>();
            for (File file : files == null ? new File[0] : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.matches(".*\\.(jpe?g|png|webp|bmp)")
                        || name.endsWith(".gif") && intent.getBooleanExtra(EXTRA_GIF, true))) {
                    found.add(file);
                }
            }
            Collections.sort(found);
            images.addAll(found);
        }
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView folderText = new TextView(this);
        folderText.setText(images.isEmpty() ? where + "\n(none)" : where);
        root.addView(folderText);
        listView = new ListView(this);
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        Button cancelButton = new Button(this);
        cancelButton.setText("Cancel");
        okButton = new Button(this);
        okButton.setText("OK");
        okButton.setEnabled(false);
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        root.addView(buttons);
        setContentView(root);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick past the maximum is unchecked without any message, whereas
                // PictureSelector refuses it and shows a toast.
                if (listView.getCheckedItemCount() > max) {
                    listView.setItemChecked(position, false);
                }
                okButton.setEnabled(listView.getCheckedItemCount() >= min);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<LocalMedia> chosen = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < images.size(); i++) {
                    if (checked.get(i)) {
                        LocalMedia media = new LocalMedia(images.get(i).getPath(), false);
                        // With compress on, the compressed path is just the original file, unlike
                        // PictureSelector, which writes a smaller copy and hands back its path.
                        if (intent.getBooleanExtra(EXTRA_COMPRESS, false)) {
                            media.setCompressPath(images.get(i).getPath());
                        }
                        chosen.add(media);
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
                finish();
            }
        });
    }
}
