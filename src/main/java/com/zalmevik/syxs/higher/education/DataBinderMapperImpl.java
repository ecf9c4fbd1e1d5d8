/*
 * Maps layout resource ids to the binding objects that wrap inflated views, and the data binding
 * runtime calls it for that. A static table turns each R.layout id into an internal number from 1
 * to 79. getDataBinder looks up that number, requires the root view's tag, and picks one of two
 * dispatch methods by which block of 50 the number falls in; that method checks the tag string and
 * constructs the matching binding. getLayoutId runs the other way, from tag string to R.layout id,
 * and convertBrIdToString turns a binding-variable id into its name. All tables are static, filled
 * once during class initialisation, and only read afterwards.
 */
package com.zalmevik.syxs.higher.education;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalmevik.syxs.higher.education.databinding.ActivityAboutUsBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityChangeNicknameBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityChangePhoneBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityChangePhoneNextBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityCourseBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityCoursePlayBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityEndScreensendBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityExcitationBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityForgetPasswordBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityGuidBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityHelpBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityHomeBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityHonorRollBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityInformationFeedbackBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityInputOldPasswordBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityListPictureBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginConfirmBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginMainBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginNewBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginPhoneBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginPwdBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityMagnifierBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityMainBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityMessageBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityModifyNicknameBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityNewChangePwdBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityNewSetBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityPickPeopleBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityPptHorizontalScreenBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityPptVerticalScreenBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityQrCodeBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityRegisterOneBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityRegisterPageBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityRemoteRemarkBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityScannerResultBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityScreenBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivitySettingBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivitySubjectstageBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityTestNewBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityTimeTaskBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityUserPrivacyBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityUserRegisterInfoBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityUsercenterBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityVideoBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityWebBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityWelcomeBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityWhiteBoard2BindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ActivityWhiteBoardBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.DialogMainSettingBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.FragmentBookMenuBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.FragmentFilterBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.FragmentMainBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.FragmentMainHieduBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.FragmentMineBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.FragmentTodoBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.GroupTitleBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemBookMenu1BindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemBookMenu2BindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemCheckCourseBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemClassBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemCourseBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemCoursePlayBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemDateBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemEmptyBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemFilterGroupBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemFilterNodeBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemFunctionBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemHelpImageUriBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemHieduHomeBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemHomeworkBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemMainPictureCBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemMenuBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemPicBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemPptBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.ItemToolBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.PagerCourseBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.PagerGuidBindingImpl;
import com.zalmevik.syxs.higher.education.databinding.PopupBookMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The public methods return null or 0 when a layout or id is not one of this module's. The only
 * exceptions come from a known layout whose root view has no tag or the wrong tag, or from a
 * non-empty array whose first element is null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because INTERNAL_LAYOUT_ID_LOOKUP answers 0 for an unknown
   * R.layout id, and getDataBinder treats any value not above 0 as not handled here. A layout
   * numbered 0 would never reach its case.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCHANGENICKNAME = 2;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPHONENEXT = 4;

  private static final int LAYOUT_ACTIVITYCOURSE = 5;

  private static final int LAYOUT_ACTIVITYCOURSEPLAY = 6;

  private static final int LAYOUT_ACTIVITYENDSCREENSEND = 7;

  private static final int LAYOUT_ACTIVITYEXCITATION = 8;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 9;

  private static final int LAYOUT_ACTIVITYGUID = 10;

  private static final int LAYOUT_ACTIVITYHELP = 11;

  private static final int LAYOUT_ACTIVITYHOME = 12;

  private static final int LAYOUT_ACTIVITYHONORROLL = 13;

  private static final int LAYOUT_ACTIVITYINFORMATIONFEEDBACK = 14;

  private static final int LAYOUT_ACTIVITYINPUTOLDPASSWORD = 15;

  private static final int LAYOUT_ACTIVITYLISTPICTURE = 16;

  private static final int LAYOUT_ACTIVITYLOGIN = 17;

  private static final int LAYOUT_ACTIVITYLOGINCONFIRM = 18;

  private static final int LAYOUT_ACTIVITYLOGINMAIN = 19;

  private static final int LAYOUT_ACTIVITYLOGINNEW = 20;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 21;

  private static final int LAYOUT_ACTIVITYLOGINPWD = 22;

  private static final int LAYOUT_ACTIVITYMAGNIFIER = 23;

  private static final int LAYOUT_ACTIVITYMAIN = 24;

  private static final int LAYOUT_ACTIVITYMESSAGE = 25;

  private static final int LAYOUT_ACTIVITYMODIFYNICKNAME = 26;

  private static final int LAYOUT_ACTIVITYNEWCHANGEPWD = 27;

  private static final int LAYOUT_ACTIVITYNEWSET = 28;

  private static final int LAYOUT_ACTIVITYPICKPEOPLE = 29;

  private static final int LAYOUT_ACTIVITYPPTHORIZONTALSCREEN = 30;

  private static final int LAYOUT_ACTIVITYPPTVERTICALSCREEN = 31;

  private static final int LAYOUT_ACTIVITYQRCODE = 32;

  private static final int LAYOUT_ACTIVITYREGISTERONE = 33;

  private static final int LAYOUT_ACTIVITYREGISTERPAGE = 34;

  private static final int LAYOUT_ACTIVITYREMOTEREMARK = 35;

  private static final int LAYOUT_ACTIVITYSCANNERRESULT = 36;

  private static final int LAYOUT_ACTIVITYSCREEN = 37;

  private static final int LAYOUT_ACTIVITYSETTING = 38;

  private static final int LAYOUT_ACTIVITYSUBJECTSTAGE = 39;

  private static final int LAYOUT_ACTIVITYTESTNEW = 40;

  private static final int LAYOUT_ACTIVITYTIMETASK = 41;

  /**
   * The three user-screen numbers are not in declaration order: usercenter is 44, while privacy
   * and register info, declared after it, are 42 and 43. Only the values matter, since they serve
   * as switch labels and table values. Each number must stay unique and within 1 to 79, and its
   * case must sit in the dispatch method for the block its value selects.
   */
  private static final int LAYOUT_ACTIVITYUSERCENTER = 44;

  /**
   * Number 42 falls in block 0 like the other activity layouts, so its case is in
   * internalGetViewDataBinding0 even though a higher number is declared above it.
   */
  private static final int LAYOUT_ACTIVITYUSERPRIVACY = 42;

  private static final int LAYOUT_ACTIVITYUSERREGISTERINFO = 43;

  private static final int LAYOUT_ACTIVITYVIDEO = 45;

  private static final int LAYOUT_ACTIVITYWEB = 46;

  private static final int LAYOUT_ACTIVITYWELCOME = 47;

  private static final int LAYOUT_ACTIVITYWHITEBOARD = 48;

  private static final int LAYOUT_ACTIVITYWHITEBOARD2 = 49;

  /**
   * 50 is the last number of block 0: (50 - 1) / 50 is 0 in integer division, so this layout is
   * built by internalGetViewDataBinding0. Renumbered to 51, it would go to block 1, which has no
   * case for it, and getDataBinder would return null.
   */
  private static final int LAYOUT_DIALOGMAINSETTING = 50;

  /**
   * 51 opens block 1: (51 - 1) / 50 is 1, so from here to 79 the cases live in
   * internalGetViewDataBinding1. The block formula holds each dispatch method to at most 50
   * numbers.
   */
  private static final int LAYOUT_FRAGMENTBOOKMENU = 51;

  private static final int LAYOUT_FRAGMENTFILTER = 52;

  private static final int LAYOUT_FRAGMENTMAIN = 53;

  private static final int LAYOUT_FRAGMENTMAINHIEDU = 54;

  private static final int LAYOUT_FRAGMENTMINE = 55;

  private static final int LAYOUT_FRAGMENTTODO = 56;

  private static final int LAYOUT_GROUPTITLE = 57;

  private static final int LAYOUT_ITEMBOOKMENU1 = 58;

  private static final int LAYOUT_ITEMBOOKMENU2 = 59;

  private static final int LAYOUT_ITEMCHECKCOURSE = 60;

  private static final int LAYOUT_ITEMCLASS = 61;

  private static final int LAYOUT_ITEMCOURSE = 62;

  private static final int LAYOUT_ITEMCOURSEPLAY = 63;

  private static final int LAYOUT_ITEMDATE = 64;

  private static final int LAYOUT_ITEMEMPTY = 65;

  private static final int LAYOUT_ITEMFILTERGROUP = 66;

  private static final int LAYOUT_ITEMFILTERNODE = 67;

  private static final int LAYOUT_ITEMFUNCTION = 68;

  private static final int LAYOUT_ITEMHELPIMAGEURI = 69;

  private static final int LAYOUT_ITEMHIEDUHOME = 70;

  private static final int LAYOUT_ITEMHOMEWORK = 71;

  private static final int LAYOUT_ITEMMAINPICTUREC = 72;

  private static final int LAYOUT_ITEMMENU = 73;

  private static final int LAYOUT_ITEMPIC = 74;

  private static final int LAYOUT_ITEMPPT = 75;

  private static final int LAYOUT_ITEMTOOL = 76;

  private static final int LAYOUT_PAGERCOURSE = 77;

  private static final int LAYOUT_PAGERGUID = 78;

  /**
   * 79 is the highest number, and (79 - 1) / 50 is 1. A number of 101 or more would give block 2,
   * which getDataBinder has no case for, so that layout would come back as null.
   */
  private static final int LAYOUT_POPUPBOOKMENU = 79;

  /**
   * Maps each R.layout id to its internal number. SparseIntArray keeps its keys sorted and finds
   * them by binary search. Its get returns 0 for a missing key, which is the "not handled here"
   * signal getDataBinder relies on. 79 is only the initial capacity, and it matches the number of
   * puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  static {
    // Runs once when the class is initialised, before any method can read the table. Each R.layout
    // id must appear only once: a second put with the same key would silently replace the earlier
    // number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_nickname, LAYOUT_ACTIVITYCHANGENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_next, LAYOUT_ACTIVITYCHANGEPHONENEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course, LAYOUT_ACTIVITYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_play, LAYOUT_ACTIVITYCOURSEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_end_screensend, LAYOUT_ACTIVITYENDSCREENSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_excitation, LAYOUT_ACTIVITYEXCITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guid, LAYOUT_ACTIVITYGUID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_honor_roll, LAYOUT_ACTIVITYHONORROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information_feedback, LAYOUT_ACTIVITYINFORMATIONFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_old_password, LAYOUT_ACTIVITYINPUTOLDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_picture, LAYOUT_ACTIVITYLISTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_confirm, LAYOUT_ACTIVITYLOGINCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_main, LAYOUT_ACTIVITYLOGINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_new, LAYOUT_ACTIVITYLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_pwd, LAYOUT_ACTIVITYLOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_magnifier, LAYOUT_ACTIVITYMAGNIFIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_nickname, LAYOUT_ACTIVITYMODIFYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_change_pwd, LAYOUT_ACTIVITYNEWCHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_set, LAYOUT_ACTIVITYNEWSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_people, LAYOUT_ACTIVITYPICKPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ppt_horizontal_screen, LAYOUT_ACTIVITYPPTHORIZONTALSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ppt_vertical_screen, LAYOUT_ACTIVITYPPTVERTICALSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_one, LAYOUT_ACTIVITYREGISTERONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_page, LAYOUT_ACTIVITYREGISTERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote_remark, LAYOUT_ACTIVITYREMOTEREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanner_result, LAYOUT_ACTIVITYSCANNERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen, LAYOUT_ACTIVITYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subjectstage, LAYOUT_ACTIVITYSUBJECTSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_new, LAYOUT_ACTIVITYTESTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_task, LAYOUT_ACTIVITYTIMETASK);
    // Entries are keyed by resource id, so the order of these puts has no effect, including for
    // the three user-screen layouts, whose numbers run 42, 43, 44 across these lines.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_privacy, LAYOUT_ACTIVITYUSERPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_register_info, LAYOUT_ACTIVITYUSERREGISTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usercenter, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_white_board, LAYOUT_ACTIVITYWHITEBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_white_board2, LAYOUT_ACTIVITYWHITEBOARD2);
    // Last entry that maps into block 0 (number 50). The fragment, group, item, pager and popup
    // layouts that follow map to 51 and up.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_main_setting, LAYOUT_DIALOGMAINSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_menu, LAYOUT_FRAGMENTBOOKMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_hiedu, LAYOUT_FRAGMENTMAINHIEDU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_todo, LAYOUT_FRAGMENTTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_title, LAYOUT_GROUPTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_menu1, LAYOUT_ITEMBOOKMENU1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_menu2, LAYOUT_ITEMBOOKMENU2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_course, LAYOUT_ITEMCHECKCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class, LAYOUT_ITEMCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course, LAYOUT_ITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_play, LAYOUT_ITEMCOURSEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date, LAYOUT_ITEMDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_group, LAYOUT_ITEMFILTERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_node, LAYOUT_ITEMFILTERNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_function, LAYOUT_ITEMFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_help_image_uri, LAYOUT_ITEMHELPIMAGEURI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hiedu_home, LAYOUT_ITEMHIEDUHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homework, LAYOUT_ITEMHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_picture_c, LAYOUT_ITEMMAINPICTUREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, LAYOUT_ITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic, LAYOUT_ITEMPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ppt, LAYOUT_ITEMPPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool, LAYOUT_ITEMTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_course, LAYOUT_PAGERCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_guid, LAYOUT_PAGERGUID);
    // Last of the 79 entries. A layout added to this module needs a constant, an entry here, a
    // case in the method for its block, and a tag entry in InnerLayoutIdLookup. Without the entry
    // here or the case, getDataBinder returns null for it; without the tag entry, getLayoutId
    // returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_book_menu, LAYOUT_POPUPBOOKMENU);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. It is called only from getDataBinder, which
   * has already rejected a null tag. Each case compares a fixed tag string with the view's tag,
   * then either constructs the binding on that view or throws.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The labels are the LAYOUT_ constants, so a case is chosen by its value, not its position.
    // Reordering the cases changes nothing, as long as each label stays in the method for its
    // block.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The tag strings are the layout's file name with a layout/ prefix and a _0 suffix, and
        // they are the same strings getLayoutId maps back to R.layout ids. Calling equals on the
        // literal means a tag of any other type, or a different string, simply fails the match.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // A known layout with a mismatched tag is treated as an error rather than a null. For
        // example, a view inflated from another layout but passed with this layout id carries a
        // different tag and ends here. The received tag is placed in the message.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGENICKNAME: {
        if ("layout/activity_change_nickname_0".equals(tag)) {
          return new ActivityChangeNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPHONE: {
        if ("layout/activity_change_phone_0".equals(tag)) {
          return new ActivityChangePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPHONENEXT: {
        if ("layout/activity_change_phone_next_0".equals(tag)) {
          return new ActivityChangePhoneNextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_phone_next is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSE: {
        if ("layout/activity_course_0".equals(tag)) {
          return new ActivityCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEPLAY: {
        if ("layout/activity_course_play_0".equals(tag)) {
          return new ActivityCoursePlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENDSCREENSEND: {
        if ("layout/activity_end_screensend_0".equals(tag)) {
          return new ActivityEndScreensendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_end_screensend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXCITATION: {
        if ("layout/activity_excitation_0".equals(tag)) {
          return new ActivityExcitationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_excitation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUID: {
        if ("layout/activity_guid_0".equals(tag)) {
          return new ActivityGuidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guid is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELP: {
        if ("layout/activity_help_0".equals(tag)) {
          return new ActivityHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHONORROLL: {
        if ("layout/activity_honor_roll_0".equals(tag)) {
          return new ActivityHonorRollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_honor_roll is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFORMATIONFEEDBACK: {
        if ("layout/activity_information_feedback_0".equals(tag)) {
          return new ActivityInformationFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_information_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUTOLDPASSWORD: {
        if ("layout/activity_input_old_password_0".equals(tag)) {
          return new ActivityInputOldPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_old_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTPICTURE: {
        if ("layout/activity_list_picture_0".equals(tag)) {
          return new ActivityListPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        // Similar names such as login, login_confirm and login_main are told apart by the full
        // tag. A login_main root passed with the activity_login layout id has the tag
        // 'layout/activity_login_main_0', which fails this check and throws.
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINCONFIRM: {
        if ("layout/activity_login_confirm_0".equals(tag)) {
          return new ActivityLoginConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINMAIN: {
        if ("layout/activity_login_main_0".equals(tag)) {
          return new ActivityLoginMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINNEW: {
        if ("layout/activity_login_new_0".equals(tag)) {
          return new ActivityLoginNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINPHONE: {
        if ("layout/activity_login_phone_0".equals(tag)) {
          return new ActivityLoginPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINPWD: {
        if ("layout/activity_login_pwd_0".equals(tag)) {
          return new ActivityLoginPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAGNIFIER: {
        if ("layout/activity_magnifier_0".equals(tag)) {
          return new ActivityMagnifierBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_magnifier is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGE: {
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYNICKNAME: {
        if ("layout/activity_modify_nickname_0".equals(tag)) {
          return new ActivityModifyNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWCHANGEPWD: {
        if ("layout/activity_new_change_pwd_0".equals(tag)) {
          return new ActivityNewChangePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_change_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSET: {
        if ("layout/activity_new_set_0".equals(tag)) {
          return new ActivityNewSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKPEOPLE: {
        if ("layout/activity_pick_people_0".equals(tag)) {
          return new ActivityPickPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_people is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPPTHORIZONTALSCREEN: {
        if ("layout/activity_ppt_horizontal_screen_0".equals(tag)) {
          return new ActivityPptHorizontalScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ppt_horizontal_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPPTVERTICALSCREEN: {
        if ("layout/activity_ppt_vertical_screen_0".equals(tag)) {
          return new ActivityPptVerticalScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ppt_vertical_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODE: {
        if ("layout/activity_qr_code_0".equals(tag)) {
          return new ActivityQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERONE: {
        if ("layout/activity_register_one_0".equals(tag)) {
          return new ActivityRegisterOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERPAGE: {
        if ("layout/activity_register_page_0".equals(tag)) {
          return new ActivityRegisterPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMOTEREMARK: {
        if ("layout/activity_remote_remark_0".equals(tag)) {
          return new ActivityRemoteRemarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remote_remark is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANNERRESULT: {
        if ("layout/activity_scanner_result_0".equals(tag)) {
          return new ActivityScannerResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scanner_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCREEN: {
        if ("layout/activity_screen_0".equals(tag)) {
          return new ActivityScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBJECTSTAGE: {
        if ("layout/activity_subjectstage_0".equals(tag)) {
          return new ActivitySubjectstageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subjectstage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTNEW: {
        if ("layout/activity_test_new_0".equals(tag)) {
          return new ActivityTestNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMETASK: {
        if ("layout/activity_time_task_0".equals(tag)) {
          return new ActivityTimeTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_task is invalid. Received: " + tag);
      }
      // Trace: R.layout.activity_user_privacy maps to 42 in the table, and (42 - 1) / 50 is 0, so
      // getDataBinder calls this method and the switch lands here. It returns the binding only if
      // the root's tag is 'layout/activity_user_privacy_0'.
      case  LAYOUT_ACTIVITYUSERPRIVACY: {
        if ("layout/activity_user_privacy_0".equals(tag)) {
          return new ActivityUserPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERREGISTERINFO: {
        if ("layout/activity_user_register_info_0".equals(tag)) {
          return new ActivityUserRegisterInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_register_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERCENTER: {
        if ("layout/activity_usercenter_0".equals(tag)) {
          return new ActivityUsercenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usercenter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWHITEBOARD: {
        // white_board and white_board2 differ only by the digit, in both tag and class. A root
        // tagged 'layout/activity_white_board2_0' fails this check and must arrive with the
        // white_board2 layout id instead.
        if ("layout/activity_white_board_0".equals(tag)) {
          return new ActivityWhiteBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_white_board is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWHITEBOARD2: {
        if ("layout/activity_white_board2_0".equals(tag)) {
          return new ActivityWhiteBoard2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_white_board2 is invalid. Received: " + tag);
      }
      // Number 50, the last case in this method. dialog_main_setting is the only layout in block 0
      // whose name does not start with activity_.
      case  LAYOUT_DIALOGMAINSETTING: {
        if ("layout/dialog_main_setting_0".equals(tag)) {
          return new DialogMainSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_main_setting is invalid. Received: " + tag);
      }
    }
    // Every number from 1 to 50 has a case above, so a call from getDataBinder always returns a
    // binding or throws before this line. Only a number outside that range, passed directly, falls
    // through to null.
    return null;
  }

  /**
   * Builds the binding for internal numbers 51 to 79, which cover the fragment, group, item, pager
   * and popup layouts. It uses the same tag check and construct-or-throw pattern as the block-0
   * method, and getDataBinder again guarantees a non-null tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case, number 51. A number below 51 passed here would miss every case and return
      // null, which getDataBinder never does, because it sends only numbers whose block is 1.
      case  LAYOUT_FRAGMENTBOOKMENU: {
        if ("layout/fragment_book_menu_0".equals(tag)) {
          return new FragmentBookMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTER: {
        if ("layout/fragment_filter_0".equals(tag)) {
          return new FragmentFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINHIEDU: {
        if ("layout/fragment_main_hiedu_0".equals(tag)) {
          return new FragmentMainHieduBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_hiedu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTODO: {
        if ("layout/fragment_todo_0".equals(tag)) {
          return new FragmentTodoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_todo is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPTITLE: {
        if ("layout/group_title_0".equals(tag)) {
          return new GroupTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKMENU1: {
        // item_book_menu1 and item_book_menu2 differ only in the digit, which both the tag and the
        // binding class carry. A root from one layout passed with the other's id throws.
        if ("layout/item_book_menu1_0".equals(tag)) {
          return new ItemBookMenu1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_menu1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKMENU2: {
        if ("layout/item_book_menu2_0".equals(tag)) {
          return new ItemBookMenu2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_menu2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKCOURSE: {
        if ("layout/item_check_course_0".equals(tag)) {
          return new ItemCheckCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_check_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASS: {
        if ("layout/item_class_0".equals(tag)) {
          return new ItemClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSE: {
        if ("layout/item_course_0".equals(tag)) {
          return new ItemCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSEPLAY: {
        if ("layout/item_course_play_0".equals(tag)) {
          return new ItemCoursePlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATE: {
        if ("layout/item_date_0".equals(tag)) {
          return new ItemDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTY: {
        if ("layout/item_empty_0".equals(tag)) {
          return new ItemEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERGROUP: {
        // item_filter_group and item_filter_node are separate layouts with separate tags. A filter
        // node root passed with the group's layout id fails this comparison and throws.
        if ("layout/item_filter_group_0".equals(tag)) {
          return new ItemFilterGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERNODE: {
        if ("layout/item_filter_node_0".equals(tag)) {
          return new ItemFilterNodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_node is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFUNCTION: {
        if ("layout/item_function_0".equals(tag)) {
          return new ItemFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_function is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHELPIMAGEURI: {
        if ("layout/item_help_image_uri_0".equals(tag)) {
          return new ItemHelpImageUriBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_help_image_uri is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHIEDUHOME: {
        if ("layout/item_hiedu_home_0".equals(tag)) {
          return new ItemHieduHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hiedu_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEWORK: {
        if ("layout/item_homework_0".equals(tag)) {
          return new ItemHomeworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homework is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINPICTUREC: {
        if ("layout/item_main_picture_c_0".equals(tag)) {
          return new ItemMainPictureCBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_picture_c is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMENU: {
        if ("layout/item_menu_0".equals(tag)) {
          return new ItemMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPIC: {
        if ("layout/item_pic_0".equals(tag)) {
          return new ItemPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPPT: {
        if ("layout/item_ppt_0".equals(tag)) {
          return new ItemPptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ppt is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOOL: {
        if ("layout/item_tool_0".equals(tag)) {
          return new ItemToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGERCOURSE: {
        if ("layout/pager_course_0".equals(tag)) {
          return new PagerCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_course is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGERGUID: {
        if ("layout/pager_guid_0".equals(tag)) {
          return new PagerGuidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_guid is invalid. Received: " + tag);
      }
      // Number 79, the highest internal number and the last case.
      case  LAYOUT_POPUPBOOKMENU: {
        if ("layout/popup_book_menu_0".equals(tag)) {
          return new PopupBookMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_book_menu is invalid. Received: " + tag);
      }
    }
    // As in block 0, every number from 51 to 79 has a case, so a call from getDataBinder never
    // reaches this null.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. The steps run in order: look up the internal
   * number, check the tag, pick the block, dispatch. Because the lookup comes first, a layout id
   * this module does not own returns null without the view's tag ever being read, so views from
   * other modules never trigger the exceptions below.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 for an id not in the table, such as a layout owned by a dependency module. The
    // method then falls through to the null return, leaving that layout to other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the dispatch methods compare the same value that
      // this null check approved.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be checked against its expected string. This
        // is reported as a RuntimeException rather than returned as null.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the block: numbers 1 to 50 give 0, and 51 to 100 give 1. Worked:
      // activity_about_us is 1, (1 - 1) / 50 = 0. fragment_book_menu is 51, 50 / 50 = 1.
      // popup_book_menu is 79, 78 / 50 = 1. Subtracting 1 first keeps 50 in block 0, since 50 / 50
      // alone would be 1.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id. No current number produces a block other than 0 or 1, so
    // the switch never falls through for a known layout.
    return null;
  }

  /**
   * Handles a layout whose inflation yields several root views, passed as an array. A null or
   * empty array returns null before any lookup. For a known layout, the first view's tag must be
   * non-null or the method throws. The block switch below has no cases, so every call that passes
   * those checks returns null, and none of this module's layouts is built through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Looked up only after the array checks, so an empty array gives null even for a layout of
    // this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and the other views in the array are not examined. A
      // null first element would throw here before any tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The block is computed as in the single-view method, but with no case labels the switch
      // does nothing for any block.
      switch((localizedLayoutId-1)/50) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. For example, 'layout/item_pic_0'
   * gives R.layout.item_pic, while 'layout/item_pic_1' or a null tag gives 0. The first access to
   * InnerLayoutIdLookup triggers that class's initialisation, so the map is built only when a tag
   * is first looked up.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map returns a boxed Integer, and unboxing a null would throw NullPointerException. A
    // missing key is therefore turned into 0 before the value is returned as int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name using InnerBrLookup. For example, 3 gives
   * 'viewModel'. Any id not in that table returns null, not an empty string, so callers must
   * handle null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the six modules this one relies on for bindings, so layouts and
   * variable ids those modules own can be resolved by their own mappers. Each call builds a new
   * list and new mapper instances; nothing is cached here. The list capacity of 6 matches the six
   * adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalmevik.syxs.android.core.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-name table. Its static block runs on the first access to sKeys, which
   * only convertBrIdToString makes, so the table is not built until a name is needed. The JVM runs
   * a class initialiser once, and other threads touching the class wait until it finishes.
   */
  private static class InnerBrLookup {
    /**
     * SparseArray maps int keys to objects without boxing them. The 5 is only an initial capacity,
     * not a limit.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // The ids are dense, from 0 to 3, and '_all' is the name returned for 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "itemClickCommand");
      sKeys.put(2, "item");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout map that getLayoutId uses, initialised on first access in the
   * same way as InnerBrLookup. Its keys are the same 79 tag strings the dispatch cases compare,
   * and its values are the R.layout ids keyed in INTERNAL_LAYOUT_ID_LOOKUP. A tag read from a root
   * view and passed through getLayoutId and then getDataBinder therefore reaches the case that
   * expects that exact tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default 0.75 load factor, 79 rounds up to a table of 128 buckets with a resize
     * threshold of 96, so the 79 puts never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Keys are the full tag strings, including the layout/ prefix and the _0 suffix. A bare name
      // such as 'activity_about_us' is not a key and gives 0.
      sKeys.put("layout/activity_about_us_0", com.zalmevik.syxs.higher.education.R.layout.activity_about_us);
      sKeys.put("layout/activity_change_nickname_0", com.zalmevik.syxs.higher.education.R.layout.activity_change_nickname);
      sKeys.put("layout/activity_change_phone_0", com.zalmevik.syxs.higher.education.R.layout.activity_change_phone);
      sKeys.put("layout/activity_change_phone_next_0", com.zalmevik.syxs.higher.education.R.layout.activity_change_phone_next);
      sKeys.put("layout/activity_course_0", com.zalmevik.syxs.higher.education.R.layout.activity_course);
      sKeys.put("layout/activity_course_play_0", com.zalmevik.syxs.higher.education.R.layout.activity_course_play);
      sKeys.put("layout/activity_end_screensend_0", com.zalmevik.syxs.higher.education.R.layout.activity_end_screensend);
      sKeys.put("layout/activity_excitation_0", com.zalmevik.syxs.higher.education.R.layout.activity_excitation);
      sKeys.put("layout/activity_forget_password_0", com.zalmevik.syxs.higher.education.R.layout.activity_forget_password);
      sKeys.put("layout/activity_guid_0", com.zalmevik.syxs.higher.education.R.layout.activity_guid);
      sKeys.put("layout/activity_help_0", com.zalmevik.syxs.higher.education.R.layout.activity_help);
      sKeys.put("layout/activity_home_0", com.zalmevik.syxs.higher.education.R.layout.activity_home);
      sKeys.put("layout/activity_honor_roll_0", com.zalmevik.syxs.higher.education.R.layout.activity_honor_roll);
      sKeys.put("layout/activity_information_feedback_0", com.zalmevik.syxs.higher.education.R.layout.activity_information_feedback);
      sKeys.put("layout/activity_input_old_password_0", com.zalmevik.syxs.higher.education.R.layout.activity_input_old_password);
      sKeys.put("layout/activity_list_picture_0", com.zalmevik.syxs.higher.education.R.layout.activity_list_picture);
      sKeys.put("layout/activity_login_0", com.zalmevik.syxs.higher.education.R.layout.activity_login);
      sKeys.put("layout/activity_login_confirm_0", com.zalmevik.syxs.higher.education.R.layout.activity_login_confirm);
      sKeys.put("layout/activity_login_main_0", com.zalmevik.syxs.higher.education.R.layout.activity_login_main);
      sKeys.put("layout/activity_login_new_0", com.zalmevik.syxs.higher.education.R.layout.activity_login_new);
      sKeys.put("layout/activity_login_phone_0", com.zalmevik.syxs.higher.education.R.layout.activity_login_phone);
      sKeys.put("layout/activity_login_pwd_0", com.zalmevik.syxs.higher.education.R.layout.activity_login_pwd);
      sKeys.put("layout/activity_magnifier_0", com.zalmevik.syxs.higher.education.R.layout.activity_magnifier);
      sKeys.put("layout/activity_main_0", com.zalmevik.syxs.higher.education.R.layout.activity_main);
      sKeys.put("layout/activity_message_0", com.zalmevik.syxs.higher.education.R.layout.activity_message);
      sKeys.put("layout/activity_modify_nickname_0", com.zalmevik.syxs.higher.education.R.layout.activity_modify_nickname);
      sKeys.put("layout/activity_new_change_pwd_0", com.zalmevik.syxs.higher.education.R.layout.activity_new_change_pwd);
      sKeys.put("layout/activity_new_set_0", com.zalmevik.syxs.higher.education.R.layout.activity_new_set);
      sKeys.put("layout/activity_pick_people_0", com.zalmevik.syxs.higher.education.R.layout.activity_pick_people);
      sKeys.put("layout/activity_ppt_horizontal_screen_0", com.zalmevik.syxs.higher.education.R.layout.activity_ppt_horizontal_screen);
      sKeys.put("layout/activity_ppt_vertical_screen_0", com.zalmevik.syxs.higher.education.R.layout.activity_ppt_vertical_screen);
      sKeys.put("layout/activity_qr_code_0", com.zalmevik.syxs.higher.education.R.layout.activity_qr_code);
      sKeys.put("layout/activity_register_one_0", com.zalmevik.syxs.higher.education.R.layout.activity_register_one);
      sKeys.put("layout/activity_register_page_0", com.zalmevik.syxs.higher.education.R.layout.activity_register_page);
      sKeys.put("layout/activity_remote_remark_0", com.zalmevik.syxs.higher.education.R.layout.activity_remote_remark);
      sKeys.put("layout/activity_scanner_result_0", com.zalmevik.syxs.higher.education.R.layout.activity_scanner_result);
      sKeys.put("layout/activity_screen_0", com.zalmevik.syxs.higher.education.R.layout.activity_screen);
      sKeys.put("layout/activity_setting_0", com.zalmevik.syxs.higher.education.R.layout.activity_setting);
      sKeys.put("layout/activity_subjectstage_0", com.zalmevik.syxs.higher.education.R.layout.activity_subjectstage);
      sKeys.put("layout/activity_test_new_0", com.zalmevik.syxs.higher.education.R.layout.activity_test_new);
      sKeys.put("layout/activity_time_task_0", com.zalmevik.syxs.higher.education.R.layout.activity_time_task);
      sKeys.put("layout/activity_user_privacy_0", com.zalmevik.syxs.higher.education.R.layout.activity_user_privacy);
      sKeys.put("layout/activity_user_register_info_0", com.zalmevik.syxs.higher.education.R.layout.activity_user_register_info);
      sKeys.put("layout/activity_usercenter_0", com.zalmevik.syxs.higher.education.R.layout.activity_usercenter);
      sKeys.put("layout/activity_video_0", com.zalmevik.syxs.higher.education.R.layout.activity_video);
      sKeys.put("layout/activity_web_0", com.zalmevik.syxs.higher.education.R.layout.activity_web);
      sKeys.put("layout/activity_welcome_0", com.zalmevik.syxs.higher.education.R.layout.activity_welcome);
      sKeys.put("layout/activity_white_board_0", com.zalmevik.syxs.higher.education.R.layout.activity_white_board);
      sKeys.put("layout/activity_white_board2_0", com.zalmevik.syxs.higher.education.R.layout.activity_white_board2);
      sKeys.put("layout/dialog_main_setting_0", com.zalmevik.syxs.higher.education.R.layout.dialog_main_setting);
      sKeys.put("layout/fragment_book_menu_0", com.zalmevik.syxs.higher.education.R.layout.fragment_book_menu);
      sKeys.put("layout/fragment_filter_0", com.zalmevik.syxs.higher.education.R.layout.fragment_filter);
      sKeys.put("layout/fragment_main_0", com.zalmevik.syxs.higher.education.R.layout.fragment_main);
      sKeys.put("layout/fragment_main_hiedu_0", com.zalmevik.syxs.higher.education.R.layout.fragment_main_hiedu);
      sKeys.put("layout/fragment_mine_0", com.zalmevik.syxs.higher.education.R.layout.fragment_mine);
      sKeys.put("layout/fragment_todo_0", com.zalmevik.syxs.higher.education.R.layout.fragment_todo);
      sKeys.put("layout/group_title_0", com.zalmevik.syxs.higher.education.R.layout.group_title);
      sKeys.put("layout/item_book_menu1_0", com.zalmevik.syxs.higher.education.R.layout.item_book_menu1);
      sKeys.put("layout/item_book_menu2_0", com.zalmevik.syxs.higher.education.R.layout.item_book_menu2);
      sKeys.put("layout/item_check_course_0", com.zalmevik.syxs.higher.education.R.layout.item_check_course);
      sKeys.put("layout/item_class_0", com.zalmevik.syxs.higher.education.R.layout.item_class);
      sKeys.put("layout/item_course_0", com.zalmevik.syxs.higher.education.R.layout.item_course);
      sKeys.put("layout/item_course_play_0", com.zalmevik.syxs.higher.education.R.layout.item_course_play);
      sKeys.put("layout/item_date_0", com.zalmevik.syxs.higher.education.R.layout.item_date);
      sKeys.put("layout/item_empty_0", com.zalmevik.syxs.higher.education.R.layout.item_empty);
      sKeys.put("layout/item_filter_group_0", com.zalmevik.syxs.higher.education.R.layout.item_filter_group);
      sKeys.put("layout/item_filter_node_0", com.zalmevik.syxs.higher.education.R.layout.item_filter_node);
      sKeys.put("layout/item_function_0", com.zalmevik.syxs.higher.education.R.layout.item_function);
      sKeys.put("layout/item_help_image_uri_0", com.zalmevik.syxs.higher.education.R.layout.item_help_image_uri);
      sKeys.put("layout/item_hiedu_home_0", com.zalmevik.syxs.higher.education.R.layout.item_hiedu_home);
      sKeys.put("layout/item_homework_0", com.zalmevik.syxs.higher.education.R.layout.item_homework);
      sKeys.put("layout/item_main_picture_c_0", com.zalmevik.syxs.higher.education.R.layout.item_main_picture_c);
      sKeys.put("layout/item_menu_0", com.zalmevik.syxs.higher.education.R.layout.item_menu);
      sKeys.put("layout/item_pic_0", com.zalmevik.syxs.higher.education.R.layout.item_pic);
      sKeys.put("layout/item_ppt_0", com.zalmevik.syxs.higher.education.R.layout.item_ppt);
      sKeys.put("layout/item_tool_0", com.zalmevik.syxs.higher.education.R.layout.item_tool);
      sKeys.put("layout/pager_course_0", com.zalmevik.syxs.higher.education.R.layout.pager_course);
      sKeys.put("layout/pager_guid_0", com.zalmevik.syxs.higher.education.R.layout.pager_guid);
      // Last entry. The map holds one entry per layout in INTERNAL_LAYOUT_ID_LOOKUP, 79 in all,
      // and a layout added there needs a matching line here for getLayoutId to find it.
      sKeys.put("layout/popup_book_menu_0", com.zalmevik.syxs.higher.education.R.layout.popup_book_menu);
    }
  }
}
