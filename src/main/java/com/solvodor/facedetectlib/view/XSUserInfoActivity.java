/*
 * Shows a full-screen list of cached face match results. buildResultItems turns the picture
 * results from ResultCache into rows, a SimpleAdapter binds them to the list, and a back image
 * closes the activity.
 */
package com.solvodor.facedetectlib.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.solvodor.facedetectlib.R;
import com.solvodor.facedetectlib.model.FaceMatch;
import com.solvodor.facedetectlib.util.ResultCache;

import java.util.ArrayList;
import java.util.HashMap;

public class XSUserInfoActivity extends Activity {

    private ListView resultListView;
    private SimpleAdapter resultAdapter;

    public ArrayList<HashMap<String, Object>> buildResultItems() {
        ArrayList<HashMap<String, Object>> resultItems = new ArrayList<>();
        // The first row is a header, labelled user and similarity, that uses the same keys so it
        // renders with the same item layout as the results.
        HashMap<String, Object> titleItem = new HashMap<>();
        titleItem.put("itemTitle", "用户");
        titleItem.put("itemPhoto", "相似度");
        resultItems.add(titleItem);
        ArrayList<FaceMatch> faceResults = ResultCache.getInstance().getPictureResults();
        // With no cached results the list holds only the header row.
        if (faceResults != null) {
            for (FaceMatch result : faceResults) {
                HashMap<String, Object> item = new HashMap<>();
                item.put("itemTitle", result.userId);
                // Similarity is printed with two decimals and a percent sign, so 87.456 becomes
                // 87.46%.
                item.put("itemPhoto", String.format("%.2f%%", Double.valueOf(result.similarity)));
                resultItems.add(item);
            }
        }

        return resultItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsuserlistview);

        resultListView = (ListView) findViewById(R.id.xsuserresultlistview);

        // Keys and view ids pair by position. Rows are built once here, so later changes to the
        // cache are not shown until the activity is created again.
        resultAdapter = new SimpleAdapter(
                this,
                buildResultItems(),
                R.layout.xsuserlistitem,
                new String[]{"itemTitle", "itemPhoto"},
                new int[]{R.id.xsuserlistitemnametv,
                        R.id.xsuserlistitemscoretv});
        resultListView.setAdapter(resultAdapter);

        ImageView backToMainView = (ImageView) findViewById(R.id.xssearchresultImageFaceBack);
        backToMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
