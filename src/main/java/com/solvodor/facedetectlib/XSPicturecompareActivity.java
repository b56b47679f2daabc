/*
 * Lets the user load two faces, one per side, by camera or album depending on a check box, and
 * compare them through FaceApi. Tapping a side image records which side is being filled and starts
 * loading; the loaded bitmap is cropped to a face and stored as the left (faceBitmap) or right
 * (rightBitmap) image. Only when both sides hold a cropped face does the compare button send them,
 * then show the similarity or the returned message in a dialog.
 */
package com.solvodor.facedetectlib;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.solvodor.facedetectlib.callback.FaceCallback;
import com.solvodor.facedetectlib.model.RegisterResponse;
import com.solvodor.facedetectlib.util.FaceApi;
import com.solvodor.facedetectlib.util.ImageUtil;
import com.solvodor.facedetectlib.view.XSPictureActivity;

/**
 * 比对类
 *
 */
public class XSPicturecompareActivity extends XSPictureActivity implements View.OnClickListener {
    // 左右设定按钮
    private ImageView leftImageView, rightImageView;
    private CheckBox modeCheckBox;

    /**
     * 0 means the next loaded bitmap fills the left image and 1 the right; each side's click
     * listener sets it just before loading starts.
     */
    private int selectedSide = 0;
    private boolean leftReady = false;
    private boolean rightReady = false;
    private Bitmap rightBitmap = null;

    private View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedSide = 0;
            startCompare();
        }
    };

    private View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedSide = 1;
            startCompare();
        }
    };

    protected void startCompare() {
        // A checked box takes a new photo and an unchecked one picks from the album;
        // onBitmapLoaded reads selectedSide to place whatever image arrives.
        if (modeCheckBox.isChecked()) {
            takePhoto();
        } else {
            pickFromAlbum();
        }
    }

    @Override
    protected void onBitmapLoaded(Bitmap bitmap) {
        if (selectedSide == 0) {
            Bitmap leftFace = ImageUtil.cropFace(bitmap);
            // When cropFace returns null, that side keeps its previous image and ready flag.
            if (leftFace != null) {
                faceBitmap = leftFace;
                leftImageView.setImageBitmap(faceBitmap);
                leftReady = true;
            }
        } else {
            Bitmap rightFace = ImageUtil.cropFace(bitmap);
            if (rightFace != null) {
                rightBitmap = rightFace;
                rightImageView.setImageBitmap(rightBitmap);
                rightReady = true;
            }
        }

        // Turns true once both sides have held a cropped face, and stays true when one side is
        // replaced later.
        pictureReady = leftReady && rightReady;
    }

    @Override
    public void onClick(View v) {
        // Without two faces a dialog asks for a picture and nothing is sent.
        if (!pictureReady) {
            showConfirmDialog("请先选择一张包含人脸的照片", this, null);
        } else {
            showCommunicatingProgress();
            FaceApi.compareFaces(faceBitmap, rightBitmap, new FaceCallback() {
                @Override
                public void onResult(RegisterResponse result) {
                    dismissProgressDialog();

                    // A null result only closes the progress dialog and logs; the user sees no
                    // dialog.
                    if (result == null) {
                        Log.e("比较页面", "比较结果为空");
                        return;
                    }

                    String message;
                    // A non-null userId is shown with the confidence formatted to two decimals in
                    // the default locale, e.g. 0.8734 as 0.87; otherwise the response's message is
                    // shown.
                    if (result.userId != null) {
                        message = "比较结果:" + result.userId + ";相似度:" +
                                String.format("%.2f", result.confidence);
                    } else {
                        message = result.message;
                    }

                    Log.d("比较页面", message);

                    showConfirmDialog(message, XSPicturecompareActivity.this,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picturecompare);
        ((Button) findViewById(R.id.compareButton)).setOnClickListener(this);
        // 返回按钮
        ImageView backButton = (ImageView) findViewById(R.id.xspcImageFaceBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        leftImageView = (ImageView) findViewById(R.id.leftImageView);
        rightImageView = (ImageView) findViewById(R.id.rightImageView);
        leftImageView.setOnClickListener(leftClickListener);
        rightImageView.setOnClickListener(rightClickListener);

        // The check box is read at each side tap, so changing it affects only later loads.
        modeCheckBox = (CheckBox) findViewById(R.id.radioButton);
    }
}
