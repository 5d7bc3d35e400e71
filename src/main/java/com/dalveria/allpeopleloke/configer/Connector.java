package com.dalveria.allpeopleloke.configer;

import android.util.Log;

/**
 * Holds the backend endpoint URLs. Each one is written out in full rather than built from url or
 * urlSource, so a host change must touch every literal.
 */
public class Connector {

    private final String urlSource = "https://www.bookapp.example/";
    private final String url = "https://www.bookapp.example/api/";


    /**
     * The constructor is public, so instances can exist besides the one from getInstance. Their
     * fields hold the same constants.
     */
    public Connector() {
    }

    private static Connector instatnce = null;


    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static Connector getInstance() {
        if (instatnce == null) {
            synchronized (Connector.class) {
                if (instatnce == null) {
                    instatnce = new Connector();
                }
            }
        }
        return instatnce;
    }

    /**
     * id is appended without encoding, so it must already be URL-safe. It is also written to the
     * error log.
     */
    public String getShareUrl(String id) {
        Log.e("CrashHandler", "getShareUrl: 》》》》》》》111111111" + id);
        return "https://www.bookapp.example/Public/web/popularize.html?user_id=" + id;
    }

    public String getShareBookUrl(String id, String books_id) {
        Log.e("CrashHandler", "getShareUrl: 》》》》》》》222222222" + id);
        // id becomes chapter_id and books_id becomes book_id, both unencoded.
        return "https://www.bookapp.example/index.php/Home/Web/share?book_id=" + books_id + "&&chapter_id=" + id;
    }

    public String getShareBookUrlWen(String huaTi, String books_id) {
        Log.e("CrashHandler", "getShareUrl: 》》》》》》》222222222" + books_id);
        // huaTi becomes type and books_id becomes id, both unencoded.
        return "https://www.bookapp.example/index.php/home/web/share_topic?type=" + huaTi + "&id=" + books_id;
    }

    public String getUserDeal() {
        return "https://www.bookapp.example/baonian/protocal.html";
    }

    private final String photoUrl = "http://203.0.113.10";

    /**
     * Static and mutable, so one value is shared by every instance.
     */
    public static boolean isStart = false;
    /**
     * Path case varies between entries (Public vs public, books vs Books). URL paths may be
     * case-sensitive, so copy each literal exactly.
     */
    public final String userRegister = "https://www.bookapp.example/api/Public/userRegister";

    public final String sendSms = "https://www.bookapp.example/api/Public/sendSms";
    public final String update_coordinate = "https://www.bookapp.example/api/public/update_coordinate";
    public final String findPass = "https://www.bookapp.example/api/Public/findPass";
    public final String userLogin = "https://www.bookapp.example/api/Public/userLogin";
    public final String third_login = "https://www.bookapp.example/api/public/third_login";

    public final String setPass = "https://www.bookapp.example/api/Public/setPass";
    public final String books_list = "https://www.bookapp.example/api/books/books_list";
    /**
     * Most field names follow their path segments, spellings included, so search by the path when
     * tracing a call.
     */
    public final String index_boook_list = "https://www.bookapp.example/api/Books/index_boook_list";
    public final String all_books_list = "https://www.bookapp.example/api/Books/all_books_list";
    public final String add_search_list = "https://www.bookapp.example/api/Books/add_search_list";


    public final String essay_list = "https://www.bookapp.example/api/Essay/essay_list";
    public final String books_details = "https://www.bookapp.example/api/books/books_details";
    public final String type_list = "https://www.bookapp.example/api/booktype/type_list";
    public final String carousel_type = "https://www.bookapp.example/api/index/carousel";
    public final String buy_cours = "https://www.bookapp.example/api/buyCourses/buy_cours";
    public final String getVipList = "https://www.bookapp.example/api/User/getVipList";
    /**
     * The field name's spelling differs from the path segment get_user_integral.
     */
    public final String get_user_intergal = "https://www.bookapp.example/api/User/get_user_integral";
    public final String userBuyVip = "https://www.bookapp.example/api/User/userBuyVip";
    /**
     * fowedact points to branch/follow_branch, not to a path named after the field.
     */
    public final String fowedact = "https://www.bookapp.example/api/branch/follow_branch";
    public final String barnch_list = "https://www.bookapp.example/api/branch/barnch_list";
    public final String theme_list = "https://www.bookapp.example/api/theme/theme_list";
    public final String article_list = "https://www.bookapp.example/api/article/article_list";
    public final String getCommentList = "https://www.bookapp.example/api/Essay/getCommentList";
    public final String addCommentReadnum = "https://www.bookapp.example/api/Essay/addCommentReadnum";
    public final String comment_laud_users = "https://www.bookapp.example/api/theme/comment_laud_users";
    public final String userInsertComment = "https://www.bookapp.example/api/Essay/userInsertComment";


    public final String add_collect = "https://www.bookapp.example/api/collect/add_collect";
    public final String is_collect = "https://www.bookapp.example/api/collect/is_collect";
    public final String collect_list = "https://www.bookapp.example/api/collect/collect_list";
    public final String chapter_list = "https://www.bookapp.example/api/chapter/chapter_list";
    public final String details_books_list = "https://www.bookapp.example/api/chapter/details_books_list";
    public final String history = "https://www.bookapp.example/api/Booklist/history";
    public final String nearby = "https://www.bookapp.example/api/user/nearby";
    public final String Essay_index = "https://www.bookapp.example/api/Essay/index";
    public final String edit_user = "https://www.bookapp.example/api/user/edit_user";
    public final String searchEssay = "https://www.bookapp.example/api/Essay/searchEssay";
    public final String getNewNum = "https://www.bookapp.example/api/Essay/getNewNum";
    public final String setLaudSee = "https://www.bookapp.example/api/Essay/setLaudSee";
    public final String setNoticeSee = "https://www.bookapp.example/api/Essay/setNoticeSee";
    public final String setCommentSee = "https://www.bookapp.example/api/Essay/setCommentSee";
    public final String myCommentList = "https://www.bookapp.example/api/Essay/myCommentList";
    public final String myLaudList = "https://www.bookapp.example/api/Essay/myLaudList";
    public final String myNoticeList = "https://www.bookapp.example/api/Essay/myNoticeList";
    public final String searchUser = "https://www.bookapp.example/api/Essay/searchUser";
    public final String getCommentInfo = "https://www.bookapp.example/api/Essay/getCommentInfo";
    public final String getEssayDetail = "https://www.bookapp.example/api/Essay/getEssayDetail";
    public final String follow_list = "https://www.bookapp.example/api/follow/follow_list";
    public final String weekTalentList = "https://www.bookapp.example/api/Essay/weekTalentList";
    public final String recommend_book_friend = "https://www.bookapp.example/api/User/recommend_book_friend";
    public final String weekNewList = "https://www.bookapp.example/api/Essay/weekNewList";
    public final String cancel_follow = "https://www.bookapp.example/api/follow/cancel_follow";
    public final String add_follow = "https://www.bookapp.example/api/follow/add_follow";
    public final String follow_user = "https://www.bookapp.example/api/user/follow_user";


    public final String booklist_details = "https://www.bookapp.example/api/booklist/booklist_details";
    public final String chapter_details = "https://www.bookapp.example/api/chapter/chapter_details";
    public final String booklist_book = "https://www.bookapp.example/api/booklist/booklist_book";
    public final String uploadEssayPic = "https://www.bookapp.example/api/Essay/uploadEssayPic";
    public final String user_essay = "https://www.bookapp.example/api/user/user_essay";
    public final String buy_books_list = "https://www.bookapp.example/api/books/buy_books_list";
    public final String hot_word = "https://www.bookapp.example/api/index/hot_word";
    public final String insertEssay = "https://www.bookapp.example/api/Essay/insertEssay";
    public final String user_now_books = "https://www.bookapp.example/api/Booklist/user_now_books";
    public final String user_history_books = "https://www.bookapp.example/api/Booklist/user_history_books";
    public final String booklist = "https://www.bookapp.example/api/booklist/booklist";


    public final String booklist_default = "https://www.bookapp.example/api/booklist/booklist_default";
    public final String upload_avatar = "https://www.bookapp.example/api/user/upload_avatar";
    public final String user_data = "https://www.bookapp.example/api/user/user_data";
    public final String del_default_book = "https://www.bookapp.example/api/Booklist/del_default_book";
    public final String add_think_book = "https://www.bookapp.example/api/Booklist/add_think_book";


    public final String bacontent = "https://www.bookapp.example/api/branch/bacontent";
    public final String fowingact = "https://www.bookapp.example/api/branch/fowingact";
    public final String getact = "https://www.bookapp.example/api/branch/getact";
    public final String get_basic = "https://www.bookapp.example/api/public/get_basic";
    public final String user_is_sign = "https://www.bookapp.example/api/public/user_is_sign";
    public final String user_sign = "https://www.bookapp.example/api/public/user_sign";
    public final String add_laud = "https://www.bookapp.example/api/Essay/add_laud";
    public final String share_task = "https://www.bookapp.example/api/task/share_task";
    public final String get_task = "https://www.bookapp.example/api/task/get_task";
    public final String get_start = "https://www.bookapp.example/api/Start/get_start";
    public final String select_type = "https://www.bookapp.example/api/Booktype/select_type";

    /**
     * These two names differ from their paths: select_details is article_details and select_topic
     * is theme_details.
     */
    public final String select_details = "https://www.bookapp.example/api/article/article_details";
    public final String select_topic = "https://www.bookapp.example/api/theme/theme_details";
    public final String get_course = "https://www.bookapp.example/api/BuyCourses/get_course";
}
