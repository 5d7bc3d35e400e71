/*
 * Shows one chapter of a book: its cover, its description, three tabbed fragments, and a title-bar
 * button that plays the chapter's audio. The chapter, its book item and the book id arrive as
 * extras set by startLoke. They are saved again in onSaveInstanceState under the same keys and
 * read back in initActivity through getBundle, so all three places must use the same key names.
 * initActivity builds the fragments, fills the views and, for a logged-in user, posts a
 * chapter-detail request. onResume refreshes the lead-read fragment, and the right image button
 * hands the chapter to MusicPlayManager and then opens MusicActivity.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.TitleLogingActivity;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.fragment.chapter.DiscussFragment;
import com.dalveria.allpeopleloke.fragment.chapter.LedReadFragment;
import com.dalveria.allpeopleloke.fragment.chapter.NotesFragment;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.utils.ModelUtils;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.base.fragment.BFragment;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.widget.ViewpagerPage;
import com.xj.musicplaylibs.MusicPlayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节详情
 */
public class ChapterDetailActivity extends TitleLogingActivity {
    @Bind(R.id.book_photo)
    ImageView book_photo;
    @Bind(R.id.describe)
    TextView describe;
    private ChapterModel model;
    private BookItemMode itemMode;
    private String bookid;
    private MusicPlayManager musicPlayManager;
    LedReadFragment ledReadFragment;
    @Bind(R.id.page_fragment)
    ViewpagerPage page_fragment;
    private RequestDataControl dataControl;

    /**
     * Puts the chapter and book item in as Serializable extras and the id as a string. The keys
     * "model", "itemMode" and "bookid" must match the ones read in initActivity.
     */
    public static void startLoke(Context activity, BookItemMode itemMode, ChapterModel mode, String id) {
        Intent intent = new Intent(activity, ChapterDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", mode);
        bundle.putSerializable("itemMode", itemMode);
        bundle.putString("bookid", id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_detail;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    /**
     * Stores the same three values under the same keys as startLoke, so a recreated activity reads
     * them back the same way in initActivity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("model", model);
        outState.putSerializable("itemMode", itemMode);
        outState.putString("bookid", bookid);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // Passing savedInstanceState lets getBundle pick up the saved copy when the activity is
        // recreated. model must be present, because its fields are read below without a null
        // check.
        model = (ChapterModel) getBundle(savedInstanceState).getSerializable("model");
        itemMode = (BookItemMode) getBundle(savedInstanceState).getSerializable("itemMode");
        bookid = getBundle(savedInstanceState).getString("bookid");
        musicPlayManager = new MusicPlayManager(this, "com.dalveria.allpeopleloke", null, null);
        titleView.setTitle("章节详情");
        // The play image is shown only when the audio url passes isHttp and the chapter is marked
        // as having audio.
        if (StringUtils.isHttp(model.chapter_audiourl) && model.getChapter_isaudio()) {
            titleView.setRightButtonImg(R.mipmap.play_music_right_img);
        }

        titleView.setHeaderLineVisible(true);
        initFragment();
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(model.chapter_cover), book_photo, MyApp.options);
        describe.setText(model.chapter_describe);
        // The request control is created here, before getChapterDetail, which posts through it.
        dataControl=new RequestDataControl(this);
        setRequestDataControl(dataControl);
        getChapterDetail();
    }


    /**
     * All three fragments share one Bundle holding the chapter, the book item and the book id; the
     * id goes under the key "id", not "bookid". Titles are added in the same order as the
     * fragments, so the n-th title labels the n-th page.
     */
    private void initFragment() {
        List<BFragment> fragments = new ArrayList<>();
        // Kept in a field because onResume calls changeStatus on it.
        ledReadFragment = new LedReadFragment();
        DiscussFragment discussFragment = new DiscussFragment();
        NotesFragment notesFragment = new NotesFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putSerializable("itemMode", itemMode);
        bundle.putString("id", bookid);
        ledReadFragment.setArguments(bundle);
        discussFragment.setArguments(bundle);
        notesFragment.setArguments(bundle);

        fragments.add(ledReadFragment);
        fragments.add(discussFragment);
        fragments.add(notesFragment);

        List<String> titles = new ArrayList<>();
        titles.add("领读");
        titles.add("讨论");
        titles.add("笔记");
        page_fragment.setinitvalue(fragments, fragmentManager, titles);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClickTitleRightTxt() {


    }

    /**
     * Adds chapter_id first, but adds user_id and sends the post only when isLoging() is true. A
     * logged-out user triggers no request at all.
     */
    private void getChapterDetail() {
        List<ReuestKeyValues> valuePairs=new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("chapter_id",model.id));
        if(isLoging()) {
            valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
            dataControl.postData(valuePairs, "chapter_details", "https://www.bookclub.example/api/chapter/chapter_details", false, false, "努力加载中", "");
        }
    }


    /**
     * Does nothing unless ismusicAidlNull() is false. If isExist(model.id) is false, rePlayMusics
     * is given a DownloadModel built from the book item and the chapter. Otherwise, playMusic is
     * called only when the current sourceId is non-empty and differs from this chapter's id. In
     * both branches MusicActivity is opened afterwards.
     */
    @Override
    public void onClickTitleRightImg() {
        if (!musicPlayManager.ismusicAidlNull()) {
            String sourceId = musicPlayManager.getPlayMusic().sourceId;
            if (!musicPlayManager.isExist(model.id)) {
                DownloadModel downloadModel = ModelUtils.getDownloadModel(itemMode, model);
                musicPlayManager.rePlayMusics(downloadModel);
            } else {
                if (!StringUtils.isNull(sourceId) && !sourceId.equals(model.id)) {
                    DownloadModel downloadModel = ModelUtils.getDownloadModel(itemMode, model);
                    musicPlayManager.playMusic(downloadModel);
                }
            }
            startActivity(new Intent(this, MusicActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes a freshly built DownloadModel to changeStatus on each resume once initFragment
        // has run; the null check covers a resume before that point.
        if (ledReadFragment != null)
            ledReadFragment.changeStatus(ModelUtils.getDownloadModel(itemMode, model));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 together with RESULT_OK closes this screen through onBackPressed;
        // any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 10) {
            onBackPressed();
        }
    }

}
