/*
 * Lists downloads as title over file link; a tap hands the link to whichever app handles a view
 * intent for it.
 */
package com.solviren.smartschool.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.solviren.smartschool.data.SchoolContent;

import java.util.List;

/** Download rows: each shows its title, and a tap opens its file link. */
public class SchoolContentAdapter extends TwoLineRowAdapter<SchoolContent> {
    private final Context context;

    public SchoolContentAdapter(List<SchoolContent> contentList, Context context) {
        super(contentList);
        this.context = context;
    }

    @Override
    String firstLine(SchoolContent item) {
        return item.getTitle();
    }

    @Override
    String secondLine(SchoolContent item) {
        return item.getFile();
    }

    @Override
    void onRowClick(SchoolContent item) {
        // Rows whose file is null or empty do nothing when tapped, rather than starting a view
        // intent without a link.
        if (!TextUtils.isEmpty(item.getFile())) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getFile())));
        }
    }
}
