/*
 * Shows the signed-in user's resume, fetched by the ID card number from CryptoStore, split into
 * basic info, work, education, project, expected job, self-description, skill and prize sections.
 * Each section opens an editor screen through one of six Intents built once in initView and
 * reused. Every return from an editor with request codes 1 to 8 calls loadResume again. On
 * success, loadResume puts the resume id on all six intents, and the show methods rebuild each
 * list adapter and put the current section data on the matching intent as extras. Request codes 0
 * to 2 with RESULT_OK also drive an avatar pick, crop and display flow through ImagePicker.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.IdCardUtils;
import com.pritator.base.util.ImageUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.binding.BindingAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.EduExpBean;
import com.pritator.mobileintegration.bean.GetResumeBean;
import com.pritator.mobileintegration.bean.ProExpBean;
import com.pritator.mobileintegration.bean.WorkExpBean;
import com.pritator.mobileintegration.databinding.ItemEduExperienceLayout1Binding;
import com.pritator.mobileintegration.databinding.ItemProExperienceLayout1Binding;
import com.pritator.mobileintegration.databinding.PersonalResumeBinding;
import com.pritator.mobileintegration.databinding.WorkExperienceLayout1Binding;
import com.pritator.mobileintegration.param.CreateWorkParam;
import com.pritator.mobileintegration.refresh.CodeDictionary;
import com.pritator.mobileintegration.refresh.ImagePicker;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 简历
 */
public class PersonalResumeActivity extends BaseActivity {

    private PersonalResumeBinding binding;
    /**
     * The editor intents are created once in initView and launched many times, so extras from one
     * load stay on them. The show methods must remove an extra when its section becomes empty.
     */
    private Intent basicInfoIntent;
    /**
     * Shared by the self-description, skill and prize editors, which are told apart only by the
     * "title" extra set just before each launch.
     */
    private Intent selfDescriptionIntent;
    private Intent expectJobIntent;
    private Intent educationIntent;
    private Intent workIntent;
    private boolean loaded;
    private GetResumeBean resume;
    /**
     * After the first successful load, this points at the server reply's own work list rather than
     * a copy.
     */
    private List<WorkExpBean> workExpList = new ArrayList<>();
    private BindingAdapter<WorkExpBean, WorkExperienceLayout1Binding> workAdapter;
    private BindingAdapter<ProExpBean, ItemProExperienceLayout1Binding> projectAdapter;
    private BindingAdapter<EduExpBean, ItemEduExperienceLayout1Binding> educationAdapter;
    private Intent projectIntent;


    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("个人简历");
    }

    @Override
    public void initView() {
        // The intents and binding are created here and used by initData and the click handlers, so
        // this must run before them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_resume);

        // Html.fromHtml renders the required mark after each of the three mandatory section
        // headings in grey.
        binding.tvSectionTitleTwo.setText(Html.fromHtml("基本信息<font color='#8a8a8a'>（必填）</font>"));
        binding.tvSectionNote.setText(Html.fromHtml("教育经历<font color='#8a8a8a'>（必填）</font>"));
        binding.tvSectionNoteTwo.setText(Html.fromHtml("期望工作<font color='#8a8a8a'>（必填）</font>"));

        basicInfoIntent = new Intent(this, BasicInfoActivity.class);
        expectJobIntent = new Intent(this, ExpectJobActivity.class);
        selfDescriptionIntent = new Intent(this, SelfDescriptionActivity.class);
        educationIntent = new Intent(this, EducationExperienceActivity.class);
        workIntent = new Intent(this, WorkExperienceActivity.class);
        projectIntent = new Intent(this, ProjectActivity.class);
        resume = new GetResumeBean();
        loaded = true;
    }

    @Override
    public void initData() {
        // The query is asynchronous, so the scroll below runs before any resume data has arrived.
        loadResume();
        binding.scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void initListener() {

        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_basic_info:
                        // The request codes 1 to 8 identify the editor in onActivityResult, where
                        // any of them triggers a reload.
                        startActivityForResult(basicInfoIntent, 1);
                        break;
                    case R.id.tv_work_experience:
                        startActivityForResult(workIntent, 2);
                        break;
                    case R.id.tv_education_experience:
                        startActivityForResult(educationIntent, 3);
                        break;
                    case R.id.tv_hold_job:
                        startActivityForResult(expectJobIntent, 4);
                        break;
                    case R.id.tv_self_description:
                        // The same intent object serves three editors, so the title extra must be
                        // overwritten before every launch, or the previous title would remain.
                        selfDescriptionIntent.putExtra("title", "自我描述");
                        startActivityForResult(selfDescriptionIntent, 5);
                        break;
                    case R.id.tv_skilll:
                        selfDescriptionIntent.putExtra("title", "技能特长");
                        startActivityForResult(selfDescriptionIntent, 6);
                        break;
                    case R.id.tv_award:
                        selfDescriptionIntent.putExtra("title", "获奖情况");
                        startActivityForResult(selfDescriptionIntent, 7);
                        break;
                    case R.id.tv_project_experience:
                        startActivityForResult(projectIntent, 8);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload runs whatever the resultCode is, so backing out of an editor also fetches the
        // resume again.
        switch (requestCode) {
            case 1:
                loadResume();
                break;
            case 2:
                loadResume();
                break;
            case 3:
                loadResume();
                break;
            case 4:
                loadResume();
                break;
            case 5:
                loadResume();
                break;
            case 6:
                loadResume();
                break;
            case 7:
                loadResume();
                break;
            case 8:
                loadResume();
                break;
        }

        // Avatar flow: code 0 returns a camera shot written to ImagePicker.imageFile, and code 1
        // returns a gallery pick in data. Each is sent to an 800x800 crop that comes back as code
        // 2.
        if (resultCode == Activity.RESULT_OK) {
            // 更换头像：拍照或选图后裁剪为800x800，裁剪完成后显示
            switch (requestCode) {
                case 0:
                    ImagePicker.getInstance().cropImage(context,
                            Uri.fromFile(ImagePicker.getInstance().imageFile),
                            800,
                            800,
                            2);
                    break;
                case 1:
                    // The picked image's Uri comes from the result intent, so data must be
                    // non-null when code 1 arrives with RESULT_OK.
                    ImagePicker.getInstance().cropImage(context,
                            data.getData(),
                            800,
                            800,
                            2);
                    break;
                case 2:
                    if (ImagePicker.getInstance().imageFile != null) {
                        Bitmap bitmap = ImagePicker.getInstance().getBitmapFromUri(context,
                                Uri.fromFile(ImagePicker.getInstance().imageFile));
                        // The picture is scaled to fit 800x800. Only that scaled copy is
                        // compressed to a file named with the current time, which keeps file names
                        // distinct between picks.
                        Bitmap scaledBitmap = ImageUtils.scaleBitmap(bitmap, 800.0F, 800.0F);

                        if (scaledBitmap != null) {
                            //compress the image
                            String expFile =
                                    "image" + System.currentTimeMillis() + ".png";
                            String compressedPath = context.getFilesDir()
                                    .getAbsolutePath() + File.separator + expFile;
                            try {
                                ImageUtils.compressToFile(scaledBitmap, compressedPath, 140);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            new File(compressedPath);

                            // The view gets the bitmap read from the crop file, not the scaled
                            // copy.
                            binding.basicInfo.avatarImage.setImageBitmap(bitmap);
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Marks the screen as loading, then queries the resume for the stored ID card number. A
     * successful reply replaces resume and redraws every section. A failed reply shows the server
     * message and leaves the screen unchanged.
     */
    private void loadResume() {
        loaded = false;
        CreateWorkParam param = new CreateWorkParam();
        param.sfzh = CryptoStore.getIdCard(context);
        ApiManager.getInstance().queryResume(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) o;
                if (bean.isSuccess()) {
                    resume = (GetResumeBean) bean.data;
                    // Every editor needs the resume id to save against, so it is copied onto all
                    // six intents before the sections are redrawn.
                    selfDescriptionIntent.putExtra("id", ((GetResumeBean) bean.data).id);
                    basicInfoIntent.putExtra("id", ((GetResumeBean) bean.data).id);
                    educationIntent.putExtra("id", ((GetResumeBean) bean.data).id);
                    expectJobIntent.putExtra("id", ((GetResumeBean) bean.data).id);
                    workIntent.putExtra("id", ((GetResumeBean) bean.data).id);
                    projectIntent.putExtra("id", ((GetResumeBean) bean.data).id);
                    // The show methods call isEmpty on the reply's lists and read fields of
                    // basicMsgVo and exceptJobVo directly, so these must be non-null in a
                    // successful reply.
                    showWorkExperience(resume);
                    showEducationExperience(resume);
                    showBasicInfo(resume);
                    showExpectJob(resume);
                    showProjectExperience(resume);
                } else {
                    ToastUtils.show(context, bean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    /**
     * Hides the work tips and passes the list to the editor when there is at least one entry.
     * Otherwise it shows the tips and removes the list extra. A new adapter is built on every
     * load.
     */
    private void showWorkExperience(GetResumeBean bean) {
        workExpList = bean.workExpBeanList;

        if (!workExpList.isEmpty()) {
            workIntent.putExtra("workExB", (Serializable) workExpList);
            binding.tvEducationTip1.setVisibility(View.GONE);
            binding.tvEducationTip2.setVisibility(View.GONE);
            binding.workList.setVisibility(View.VISIBLE);
        } else {
            // Without this removal, the editor would still receive the list from an earlier load
            // after all entries were deleted.
            workIntent.removeExtra("workExB");
            binding.tvEducationTip1.setVisibility(View.VISIBLE);
            binding.tvEducationTip2.setVisibility(View.VISIBLE);
        }

        workAdapter = new BindingAdapter<WorkExpBean, WorkExperienceLayout1Binding>(workExpList,
                R.layout.item_work_experience_layout1, 1) {
            @Override
            public void bindItem(WorkExperienceLayout1Binding binding, final WorkExpBean data, int position) {
                // The separator view is hidden on the first row only, so dividers appear between
                // entries and not above the first one.
                if (position == 0) {
                    binding.view1.setVisibility(View.GONE);
                } else {
                    binding.view1.setVisibility(View.VISIBLE);
                }

            }
        };
        binding.workList.setLayoutManager(new LinearLayoutManager(this));
        binding.workList.setAdapter(workAdapter);
    }

    /**
     * Same pattern as the work section: tips and the "proBean" extra follow whether the project
     * list is empty, and the adapter is rebuilt on each load.
     */
    private void showProjectExperience(GetResumeBean bean) {
        if (!bean.proExpBeanList.isEmpty()) {
            projectIntent.putExtra("proBean", ((Serializable) bean.proExpBeanList));
            binding.tvProTip1.setVisibility(View.GONE);
            binding.tvProTip2.setVisibility(View.GONE);
            binding.proList.setVisibility(View.VISIBLE);
        } else {
            projectIntent.removeExtra("proBean");
            binding.tvProTip2.setVisibility(View.VISIBLE);
            binding.tvProTip1.setVisibility(View.VISIBLE);
        }

        projectAdapter = new BindingAdapter<ProExpBean, ItemProExperienceLayout1Binding>(bean.proExpBeanList,
                R.layout.item_pro_experience_layout1, 1) {
            @Override
            public void bindItem(ItemProExperienceLayout1Binding binding, final ProExpBean data, int position) {
                // Shows the period as "begin - end", for example "2019-01 - 2020-06", from the two
                // time strings.
                binding.timeView.setText((data.beginTime + " - " + data.endTime));
                binding.summaryView.setText("项目职责：" + data.proSummary);
                if (position == 0) {
                    binding.bottomLineView.setVisibility(View.GONE);
                } else {
                    binding.bottomLineView.setVisibility(View.VISIBLE);
                }

            }
        };

        binding.proList.setLayoutManager(new LinearLayoutManager(this));
        binding.proList.setAdapter(projectAdapter);
    }

    /**
     * Same pattern again for education, passing the list under "education" and the resume id when
     * entries exist.
     */
    private void showEducationExperience(GetResumeBean bean) {
        if (!bean.eduExpBeanList.isEmpty()) {
            educationIntent.putExtra("education", ((Serializable) bean.eduExpBeanList));
            educationIntent.putExtra("id", bean.id);
            binding.tvEduTip1.setVisibility(View.GONE);
            binding.tvEduTip2.setVisibility(View.GONE);
            binding.eduList.setVisibility(View.VISIBLE);
        } else {
            educationIntent.removeExtra("education");
            binding.tvEduTip1.setVisibility(View.VISIBLE);
            binding.tvEduTip2.setVisibility(View.VISIBLE);
        }

        educationAdapter = new BindingAdapter<EduExpBean, ItemEduExperienceLayout1Binding>(bean.eduExpBeanList, R.layout.item_edu_experience_layout1, 1) {
            @Override
            public void bindItem(ItemEduExperienceLayout1Binding binding, final EduExpBean data, int position) {
                if (position == 0) {
                    binding.view1.setVisibility(View.GONE);
                } else {
                    binding.view1.setVisibility(View.VISIBLE);
                }
            }
        };

        binding.eduList.setLayoutManager(new LinearLayoutManager(this));
        binding.eduList.setAdapter(educationAdapter);
    }

    private void showBasicInfo(GetResumeBean bean) {
        // The basic section is filled only when a name is present. Otherwise the section's views
        // and the basicBean extra are left as the last load set them.
        if (bean.basicMsgVo.name != null) {
            binding.basicInfo.getRoot().setVisibility(View.VISIBLE);
            binding.basicInfo.setBasicMsg(bean.basicMsgVo);
            binding.basicTip1.setVisibility(View.GONE);
            binding.basicTip2.setVisibility(View.GONE);

            if (bean.basicMsgVo.picture != null) {
                // The Base64 picture is decoded twice: once for the avatar view and once for the
                // bitmap cached in BaseApplication.
                binding.basicInfo.avatarImage.setImageBitmap(BitmapBase64Utils.base64ToBitmap(bean.basicMsgVo.picture));
                BaseApplication.getInstance().setCachedBitmap(BitmapBase64Utils.base64ToBitmap(bean.basicMsgVo.picture));
            }

            String sex = bean.basicMsgVo.sex;
            // Sex code "2" shows female and "1" shows male. Any other value leaves the text
            // unchanged.
            if ("2".equals(sex)) {
                binding.basicInfo.sexValue.setText("女");
            } else if ("1".equals(sex)) {
                binding.basicInfo.sexValue.setText("男");
            }

            String idCard = CryptoStore.getIdCard(context);
            // Age is derived from the locally stored ID card number, not from the server reply.
            binding.basicInfo.ageValue.setText("" + IdCardUtils.getAge(idCard));

            // The education and working-years codes are turned into display names through
            // CodeDictionary.
            binding.basicInfo.educationValue.setText(CodeDictionary.getEducationLevelName(bean.basicMsgVo.education));
            binding.basicInfo.yearValue.setText(CodeDictionary.getWorkYearsName(bean.basicMsgVo.workingSeniority));

            //数据传递时避免照片数据的传递，获取上级界面数据时，避免照片数据
            bean.basicMsgVo.picture = null;
            // The picture was cleared on the same object that resume holds, so the stored resume
            // also loses its picture until the next load.
            basicInfoIntent.putExtra("basicBean", bean.basicMsgVo);
        }

        // A null summary, skill or prize text shows its tip and clears its text and extra. A value hides the tip, fills
        // the text and is passed to the shared editor intent.
        if (bean.summary != null) {
            selfDescriptionIntent.putExtra("summary", bean.summary);
            binding.selfTip.setVisibility(View.GONE);
            binding.summary.setText(bean.summary);
        } else {
            selfDescriptionIntent.removeExtra("summary");
            binding.selfTip.setVisibility(View.VISIBLE);
            binding.summary.setText("");
        }

        if (bean.skill != null) {
            selfDescriptionIntent.putExtra("skill", bean.skill);
            binding.skill.setVisibility(View.GONE);
            binding.tvSkill.setText(bean.skill);
        } else {
            selfDescriptionIntent.removeExtra("skill");
            binding.skill.setVisibility(View.VISIBLE);
            binding.tvSkill.setText("");
        }

        if (bean.prizes != null) {
            // The prize text goes under the key "prize", while the bean field is named prizes.
            selfDescriptionIntent.putExtra("prize", bean.prizes);
            binding.price.setVisibility(View.GONE);
            binding.tvPrice.setText(bean.prizes);
        } else {
            selfDescriptionIntent.removeExtra("prize");
            binding.price.setVisibility(View.VISIBLE);
            binding.tvPrice.setText("");
        }
    }

    private void showExpectJob(GetResumeBean bean) {
        // Expected-job data counts as present only when jobName is non-null. With no jobName,
        // nothing in this section is changed.
        if (bean.exceptJobVo.jobName != null) {
            expectJobIntent.putExtra("expBean", bean.exceptJobVo);
            binding.expInfo.getRoot().setVisibility(View.VISIBLE);
            binding.expInfo.setExceptJob(bean.exceptJobVo);
            binding.expTip1.setVisibility(View.GONE);
            binding.expTip2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Nothing is reloaded here. Refreshing happens only through initData and onActivityResult.
        super.onResume();
    }
}
