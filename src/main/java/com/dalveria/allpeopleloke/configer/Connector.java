package com.dalveria.allpeopleloke.configer;

import android.util.Log;

public class Connector {

    private final String urlSource = "http://www.bookapp.example/";
    private final String url = "http://www.bookapp.example/api/";


    public Connector() {
    }

    private static Connector instatnce = null;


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

    public String getShareUrl(String id) {
        Log.e("CrashHandler", "getShareUrl: 》》》》》》》111111111" + id);
        return "http://www.bookapp.example/Public/web/popularize.html?user_id=" + id;
    }

    public String getShareBookUrl(String id, String books_id) {
        Log.e("CrashHandler", "getShareUrl: 》》》》》》》222222222" + id);
        return "http://www.bookapp.example/index.php/Home/Web/share?book_id=" + books_id + "&&chapter_id=" + id;
    }

    public String getShareBookUrlWen(String huaTi, String books_id) {
        Log.e("CrashHandler", "getShareUrl: 》》》》》》》222222222" + books_id);
        return "http://www.bookapp.example/index.php/home/web/share_topic?type=" + huaTi + "&id=" + books_id;
    }

    public String getUserDeal() {
        return "http://www.bookapp.example/baonian/protocal.html";
    }

    private final String photoUrl = "http://203.0.113.10";

    public static boolean isStart = false;
    public final String userRegister = "http://www.bookapp.example/api/Public/userRegister";

    public final String sendSms = "http://www.bookapp.example/api/Public/sendSms";
    public final String update_coordinate = "http://www.bookapp.example/api/public/update_coordinate";
    public final String findPass = "http://www.bookapp.example/api/Public/findPass";
    public final String userLogin = "http://www.bookapp.example/api/Public/userLogin";
    public final String third_login = "http://www.bookapp.example/api/public/third_login";

    public final String setPass = "http://www.bookapp.example/api/Public/setPass";
    public final String books_list = "http://www.bookapp.example/api/books/books_list";
    public final String index_boook_list = "http://www.bookapp.example/api/Books/index_boook_list";
    public final String all_books_list = "http://www.bookapp.example/api/Books/all_books_list";
    public final String add_search_list = "http://www.bookapp.example/api/Books/add_search_list";


    public final String essay_list = "http://www.bookapp.example/api/Essay/essay_list";
    public final String books_details = "http://www.bookapp.example/api/books/books_details";
    public final String type_list = "http://www.bookapp.example/api/booktype/type_list";
    public final String carousel_type = "http://www.bookapp.example/api/index/carousel";
    public final String buy_cours = "http://www.bookapp.example/api/buyCourses/buy_cours";
    public final String getVipList = "http://www.bookapp.example/api/User/getVipList";
    public final String get_user_intergal = "http://www.bookapp.example/api/User/get_user_integral";
    public final String userBuyVip = "http://www.bookapp.example/api/User/userBuyVip";
    public final String fowedact = "http://www.bookapp.example/api/branch/follow_branch";
    public final String barnch_list = "http://www.bookapp.example/api/branch/barnch_list";
    public final String theme_list = "http://www.bookapp.example/api/theme/theme_list";
    public final String article_list = "http://www.bookapp.example/api/article/article_list";
    public final String getCommentList = "http://www.bookapp.example/api/Essay/getCommentList";
    public final String addCommentReadnum = "http://www.bookapp.example/api/Essay/addCommentReadnum";
    public final String comment_laud_users = "http://www.bookapp.example/api/theme/comment_laud_users";
    public final String userInsertComment = "http://www.bookapp.example/api/Essay/userInsertComment";


    public final String add_collect = "http://www.bookapp.example/api/collect/add_collect";
    public final String is_collect = "http://www.bookapp.example/api/collect/is_collect";
    public final String collect_list = "http://www.bookapp.example/api/collect/collect_list";
    public final String chapter_list = "http://www.bookapp.example/api/chapter/chapter_list";
    public final String details_books_list = "http://www.bookapp.example/api/chapter/details_books_list";
    public final String history = "http://www.bookapp.example/api/Booklist/history";
    public final String nearby = "http://www.bookapp.example/api/user/nearby";
    public final String Essay_index = "http://www.bookapp.example/api/Essay/index";
    public final String edit_user = "http://www.bookapp.example/api/user/edit_user";
    public final String searchEssay = "http://www.bookapp.example/api/Essay/searchEssay";
    public final String getNewNum = "http://www.bookapp.example/api/Essay/getNewNum";
    public final String setLaudSee = "http://www.bookapp.example/api/Essay/setLaudSee";
    public final String setNoticeSee = "http://www.bookapp.example/api/Essay/setNoticeSee";
    public final String setCommentSee = "http://www.bookapp.example/api/Essay/setCommentSee";
    public final String myCommentList = "http://www.bookapp.example/api/Essay/myCommentList";
    public final String myLaudList = "http://www.bookapp.example/api/Essay/myLaudList";
    public final String myNoticeList = "http://www.bookapp.example/api/Essay/myNoticeList";
    public final String searchUser = "http://www.bookapp.example/api/Essay/searchUser";
    public final String getCommentInfo = "http://www.bookapp.example/api/Essay/getCommentInfo";
    public final String getEssayDetail = "http://www.bookapp.example/api/Essay/getEssayDetail";
    public final String follow_list = "http://www.bookapp.example/api/follow/follow_list";
    public final String weekTalentList = "http://www.bookapp.example/api/Essay/weekTalentList";
    public final String recommend_book_friend = "http://www.bookapp.example/api/User/recommend_book_friend";
    public final String weekNewList = "http://www.bookapp.example/api/Essay/weekNewList";
    public final String cancel_follow = "http://www.bookapp.example/api/follow/cancel_follow";
    public final String add_follow = "http://www.bookapp.example/api/follow/add_follow";
    public final String follow_user = "http://www.bookapp.example/api/user/follow_user";


    public final String booklist_details = "http://www.bookapp.example/api/booklist/booklist_details";
    public final String chapter_details = "http://www.bookapp.example/api/chapter/chapter_details";
    public final String booklist_book = "http://www.bookapp.example/api/booklist/booklist_book";
    public final String uploadEssayPic = "http://www.bookapp.example/api/Essay/uploadEssayPic";
    public final String user_essay = "http://www.bookapp.example/api/user/user_essay";
    public final String buy_books_list = "http://www.bookapp.example/api/books/buy_books_list";
    public final String hot_word = "http://www.bookapp.example/api/index/hot_word";
    public final String insertEssay = "http://www.bookapp.example/api/Essay/insertEssay";
    public final String user_now_books = "http://www.bookapp.example/api/Booklist/user_now_books";
    public final String user_history_books = "http://www.bookapp.example/api/Booklist/user_history_books";
    public final String booklist = "http://www.bookapp.example/api/booklist/booklist";


    public final String booklist_default = "http://www.bookapp.example/api/booklist/booklist_default";
    public final String upload_avatar = "http://www.bookapp.example/api/user/upload_avatar";
    public final String user_data = "http://www.bookapp.example/api/user/user_data";
    public final String del_default_book = "http://www.bookapp.example/api/Booklist/del_default_book";
    public final String add_think_book = "http://www.bookapp.example/api/Booklist/add_think_book";


    public final String bacontent = "http://www.bookapp.example/api/branch/bacontent";
    public final String fowingact = "http://www.bookapp.example/api/branch/fowingact";
    public final String getact = "http://www.bookapp.example/api/branch/getact";
    public final String get_basic = "http://www.bookapp.example/api/public/get_basic";
    public final String user_is_sign = "http://www.bookapp.example/api/public/user_is_sign";
    public final String user_sign = "http://www.bookapp.example/api/public/user_sign";
    public final String add_laud = "http://www.bookapp.example/api/Essay/add_laud";
    public final String share_task = "http://www.bookapp.example/api/task/share_task";
    public final String get_task = "http://www.bookapp.example/api/task/get_task";
    public final String get_start = "http://www.bookapp.example/api/Start/get_start";
    public final String select_type = "http://www.bookapp.example/api/Booktype/select_type";

    public final String select_details = "http://www.bookapp.example/api/article/article_details";
    public final String select_topic = "http://www.bookapp.example/api/theme/theme_details";
    public final String get_course = "http://www.bookapp.example/api/BuyCourses/get_course";
}
