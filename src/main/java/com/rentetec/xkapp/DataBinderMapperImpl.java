/*
 * Turns an inflated layout's root view into its typed ViewDataBinding object for the data binding
 * library. A static SparseIntArray maps each R.layout id to a dense local index from 1 to 163.
 * getDataBinder looks the id up, reads the root view's tag, and picks one of four private binder
 * methods by which block of 50 the index falls in. Each binder method switches on the index,
 * checks that the tag is exactly "layout/<name>_0", and builds the matching binding class,
 * throwing IllegalArgumentException for any other tag. Unmapped layouts give null, and
 * collectDependencies names one further mapper.
 */
package com.rentetec.xkapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rentetec.xkapp.databinding.ActivityAdviserBinding;
import com.rentetec.xkapp.databinding.ActivityCommunityWebBinding2;
import com.rentetec.xkapp.databinding.ActivityMedalWallBinding2;
import com.rentetec.xkapp.databinding.ActivitySearchBinding2;
import com.rentetec.xkapp.databinding.AdapterCarClubRankBinding;
import com.rentetec.xkapp.databinding.AdapterGalleryFolderBinding;
import com.rentetec.xkapp.databinding.AdapterSearchHistoryBinding;
import com.rentetec.xkapp.databinding.BottomFragmentCommentDetailBinding;
import com.rentetec.xkapp.databinding.ExoListPlayerViewBinding;
import com.rentetec.xkapp.databinding.FragmentExploreBinding;
import com.rentetec.xkapp.databinding.FragmentSelectOptionsBinding;
import com.rentetec.xkapp.databinding.LayoutDeleteBinding;
import com.rentetec.xkapp.databinding.ViewholderMediaImageBinding;
import com.rentetec.xkapp.databinding.ActivityArticleDetailBinding;
import com.rentetec.xkapp.databinding.ActivityCreateCarClubBinding;
import com.rentetec.xkapp.databinding.ActivityMeetJoinedBinding2;
import com.rentetec.xkapp.databinding.ActivitySearchResultBinding;
import com.rentetec.xkapp.databinding.AdapterCarPartyNormalBinding;
import com.rentetec.xkapp.databinding.AdapterGalleryImageBinding;
import com.rentetec.xkapp.databinding.AdapterSelectCarBinding;
import com.rentetec.xkapp.databinding.BottomFragmentSelectAgeBinding;
import com.rentetec.xkapp.databinding.FragmentAttentionFansBinding;
import com.rentetec.xkapp.databinding.FragmentExploreRecommendBinding;
import com.rentetec.xkapp.databinding.FragmentSelectSexBinding;
import com.rentetec.xkapp.databinding.LayoutExoVideoControlViewBinding;
import com.rentetec.xkapp.databinding.ViewholderMediaVideoBinding;
import com.rentetec.xkapp.databinding.ActivityDetailBinding2;
import com.rentetec.xkapp.databinding.ActivityModifyNumberBinding;
import com.rentetec.xkapp.databinding.ActivitySelectInterestBinding;
import com.rentetec.xkapp.databinding.AdapterCoinBinding;
import com.rentetec.xkapp.databinding.AdapterGalleryPreviewBinding;
import com.rentetec.xkapp.databinding.AdapterSelectChannelBinding;
import com.rentetec.xkapp.databinding.BottomFragmentSelectCarBinding;
import com.rentetec.xkapp.databinding.FragmentAttentionFollowBinding;
import com.rentetec.xkapp.databinding.FragmentExploreVideoBinding;
import com.rentetec.xkapp.databinding.FragmentShopBinding;
import com.rentetec.xkapp.databinding.ActivityAttentionSearchBinding;
import com.rentetec.xkapp.databinding.LayoutSetUpBinding;
import com.rentetec.xkapp.databinding.ViewholderMineActionBinding;
import com.rentetec.xkapp.databinding.ActivityEditingMaterialsBinding;
import com.rentetec.xkapp.databinding.ActivityMyActivitiesBinding;
import com.rentetec.xkapp.databinding.ActivitySystemMsgBinding2;
import com.rentetec.xkapp.databinding.AdapterCommunityAttentionMoreBinding;
import com.rentetec.xkapp.databinding.AdapterImageDetailComentBinding;
import com.rentetec.xkapp.databinding.AdapterSelectCityBinding;
import com.rentetec.xkapp.databinding.BottomFragmentSelectChannelBinding;
import com.rentetec.xkapp.databinding.FragmentCarBinding;
import com.rentetec.xkapp.databinding.FragmentGalleryPreviewBinding;
import com.rentetec.xkapp.databinding.FragmentShopEachBinding;
import com.rentetec.xkapp.databinding.ActivityCameraxRecordBinding;
import com.rentetec.xkapp.databinding.VhArticleCommentActionBinding;
import com.rentetec.xkapp.databinding.ViewholderMineAdviserBinding;
import com.rentetec.xkapp.databinding.ActivityFansMsgBinding2;
import com.rentetec.xkapp.databinding.ActivityMyCarClubBinding2;
import com.rentetec.xkapp.databinding.ActivityUpdateNumberBinding;
import com.rentetec.xkapp.databinding.AdapterCommunityAttentionNormalBinding;
import com.rentetec.xkapp.databinding.AdapterImageDetailCommentChildBinding;
import com.rentetec.xkapp.databinding.AdapterSelectInterestBinding;
import com.rentetec.xkapp.databinding.BottomFragmentSelectCityBinding;
import com.rentetec.xkapp.databinding.FragmentCarDetailMeetBinding;
import com.rentetec.xkapp.databinding.FragmentGalleryPreviewImageBinding;
import com.rentetec.xkapp.databinding.FragmentShopWebBinding;
import com.rentetec.xkapp.databinding.ActivityCaptureBinding;
import com.rentetec.xkapp.databinding.VhArticleTopBinding;
import com.rentetec.xkapp.databinding.ViewholderMineCarBinding;
import com.rentetec.xkapp.databinding.ActivityFengmiCoinBinding;
import com.rentetec.xkapp.databinding.ActivityMyMessageBinding2;
import com.rentetec.xkapp.databinding.ActivityVideoCropBinding;
import com.rentetec.xkapp.databinding.AdapterCommunityMusicChannelMineBinding;
import com.rentetec.xkapp.databinding.AdapterInteractionMsgBinding;
import com.rentetec.xkapp.databinding.AdapterSelectOptionsBinding;
import com.rentetec.xkapp.databinding.BottomFragmentSelectDealerBinding;
import com.rentetec.xkapp.databinding.FragmentCarDetailPostBinding;
import com.rentetec.xkapp.databinding.FragmentGalleryPreviewVideoBinding;
import com.rentetec.xkapp.databinding.FragmentVideoDetailBinding;
import com.rentetec.xkapp.databinding.ActivityCarClubBinding;
import com.rentetec.xkapp.databinding.VhImageDetailBannerBinding;
import com.rentetec.xkapp.databinding.ViewholderMineInfoBinding;
import com.rentetec.xkapp.databinding.ActivityFillCarInfoBinding;
import com.rentetec.xkapp.databinding.ActivityPersonalBinding;
import com.rentetec.xkapp.databinding.ActivityVideoDetailBinding;
import com.rentetec.xkapp.databinding.AdapterCommunityMusicChannelRecommendBinding;
import com.rentetec.xkapp.databinding.AdapterMedalWallBinding;
import com.rentetec.xkapp.databinding.AdapterShopListBinding;
import com.rentetec.xkapp.databinding.BottomFragmentSelectMapBinding;
import com.rentetec.xkapp.databinding.FragmentCommunityAttensionBinding;
import com.rentetec.xkapp.databinding.FragmentMapBinding;
import com.rentetec.xkapp.databinding.ItemCarTypeBinding;
import com.rentetec.xkapp.databinding.ActivityCarClubDetailBinding;
import com.rentetec.xkapp.databinding.VhImageDetailCommentActionBinding;
import com.rentetec.xkapp.databinding.ViewholderWorksBinding;
import com.rentetec.xkapp.databinding.ActivityCarClubMemberBinding;
import com.rentetec.xkapp.databinding.ActivityFollowOrFansBinding;
import com.rentetec.xkapp.databinding.ActivityQrCodeBinding;
import com.rentetec.xkapp.databinding.AdapterActivityDetailMemberBinding;
import com.rentetec.xkapp.databinding.AdapterExploreArticleCommonBinding;
import com.rentetec.xkapp.databinding.AdapterMeetJoinedBinding;
import com.rentetec.xkapp.databinding.AdapterShopSortBinding;
import com.rentetec.xkapp.databinding.BottomFragmentShareBinding;
import com.rentetec.xkapp.databinding.FragmentCommunityAttentionReleaseBinding;
import com.rentetec.xkapp.databinding.FragmentMineBinding;
import com.rentetec.xkapp.databinding.ItemFilterCityBinding;
import com.rentetec.xkapp.databinding.VhImageDetailContentBinding;
import com.rentetec.xkapp.databinding.ActivityCarClubMsgBinding2;
import com.rentetec.xkapp.databinding.ActivityGalleryBinding;
import com.rentetec.xkapp.databinding.ActivityRecordBinding;
import com.rentetec.xkapp.databinding.AdapterAdviserBinding;
import com.rentetec.xkapp.databinding.AdapterExploreArticleLargeBinding;
import com.rentetec.xkapp.databinding.AdapterMyMessageBinding;
import com.rentetec.xkapp.databinding.AdapterSystemMsgBinding;
import com.rentetec.xkapp.databinding.DialogFragmentMedalOptionBinding;
import com.rentetec.xkapp.databinding.FragmentCommunityBinding;
import com.rentetec.xkapp.databinding.FragmentNearStoreBinding;
import com.rentetec.xkapp.databinding.ItemFollowOrFansBinding;
import com.rentetec.xkapp.databinding.ViewHolderDealerBinding;
import com.rentetec.xkapp.databinding.ActivityCarClubRankBinding2;
import com.rentetec.xkapp.databinding.ActivityImageDetailBinding;
import com.rentetec.xkapp.databinding.ActivityReleaseCarClubMeetBinding;
import com.rentetec.xkapp.databinding.AdapterCarClubHeaderBinding;
import com.rentetec.xkapp.databinding.AdapterExploreArticleThreeBinding;
import com.rentetec.xkapp.databinding.AdapterReleaseMediaImageAddBinding;
import com.rentetec.xkapp.databinding.AdapterTopicBinding;
import com.rentetec.xkapp.databinding.DialogFragmentMeetJoinedActionBinding;
import com.rentetec.xkapp.databinding.FragmentCommunityFindBinding;
import com.rentetec.xkapp.databinding.FragmentResultImageArticleBinding;
import com.rentetec.xkapp.databinding.ItemMyActivityesBinding;
import com.rentetec.xkapp.databinding.ViewholderCarActionBinding;
import com.rentetec.xkapp.databinding.ActivityCarNearbyStoreBinding;
import com.rentetec.xkapp.databinding.ActivityInteractionMsgBinding2;
import com.rentetec.xkapp.databinding.ActivityReleaseMediaBinding2;
import com.rentetec.xkapp.databinding.AdapterCarClubMeetBinding;
import com.rentetec.xkapp.databinding.AdapterExploreVideoBinding;
import com.rentetec.xkapp.databinding.AdapterReleaseMediaImageNormalBinding;
import com.rentetec.xkapp.databinding.AdapterUserBinding;
import com.rentetec.xkapp.databinding.DialogFragmentMeetJoinedSendMessageBinding;
import com.rentetec.xkapp.databinding.FragmentCommunityMusicChannelBinding;
import com.rentetec.xkapp.databinding.FragmentResultTopicBinding;
import com.rentetec.xkapp.databinding.ItemMyCarClubBinding;
import com.rentetec.xkapp.databinding.ViewholderCarCarBinding;
import com.rentetec.xkapp.databinding.ActivityCoinBinding2;
import com.rentetec.xkapp.databinding.ActivityLoginBinding;
import com.rentetec.xkapp.databinding.ActivityReleaseVideoBinding;
import com.rentetec.xkapp.databinding.AdapterCarClubMemberBinding;
import com.rentetec.xkapp.databinding.AdapterFansMsgBinding;
import com.rentetec.xkapp.databinding.AdapterReportProofBinding;
import com.rentetec.xkapp.databinding.BottomFragmentCarPartyBinding;
import com.rentetec.xkapp.databinding.DialogFragmentSignInBinding;
import com.rentetec.xkapp.databinding.FragmentCommunityMusicCityBinding;
import com.rentetec.xkapp.databinding.FragmentResultUserBinding;
import com.rentetec.xkapp.databinding.ItemRankingBinding;
import com.rentetec.xkapp.databinding.ViewholderCarHistoryBinding;
import com.rentetec.xkapp.databinding.ActivityCommunityMusicBinding;
import com.rentetec.xkapp.databinding.ActivityMainBinding2;
import com.rentetec.xkapp.databinding.ActivityReportBinding2;
import com.rentetec.xkapp.databinding.AdapterCarClubMsgBinding;
import com.rentetec.xkapp.databinding.AdapterGalleryCameraBinding;
import com.rentetec.xkapp.databinding.AdapterReportReasonBinding;
import com.rentetec.xkapp.databinding.BottomFragmentCommentBinding;
import com.rentetec.xkapp.databinding.ExoBigPlayerViewBinding;
import com.rentetec.xkapp.databinding.FragmentCommunityThirdBinding;
import com.rentetec.xkapp.databinding.FragmentResultVideoBinding;
import com.rentetec.xkapp.databinding.ItemSignInBinding;
import com.rentetec.xkapp.databinding.ViewholderEmptyViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The data binding runtime calls getDataBinder on this DataBinderMapper with a layout id and gets
 * back either a binding or null. Instances hold no state of their own: every instance reads the
 * one static table, which is filled once when the class is initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to local indexes 1..163 used by the binders below.
  private static final SparseIntArray layoutIndexes;

  static {
    // Capacity 163 equals the number of put calls below, so the array is sized for every entry up
    // front. Keys are R.layout resource ids and values are local indexes. SparseIntArray keeps its
    // keys sorted and finds them by binary search, so lookups need no boxed Integer keys.
    SparseIntArray indexes = new SparseIntArray(163);
    // The local alias and the static field refer to the same array. The first put goes through the
    // alias and every later put goes through the field, with the same effect on the shared table.
    layoutIndexes = indexes;
    // Indexes start at 1 and follow the layout names in sorted order, from the activity_ layouts
    // to the viewholder_ layouts. Index 0 is never assigned because SparseIntArray.get returns 0
    // for a missing key, and getDataBinder treats 0 as unmapped. If the same R.layout id were put
    // twice, the second put would replace the first value rather than add an entry.
    indexes.put(R.layout.activity_adviser, 1);

    // Each index must equal the case label that builds the binding for the same layout, inside the
    // binder method that covers its block of 50. If they differ, the index would build the wrong
    // binding class, or the tag check would throw for a correctly tagged view.
    layoutIndexes.put(R.layout.activity_article_detail, 2);

    layoutIndexes.put(R.layout.activity_attention_search, 3);

    layoutIndexes.put(R.layout.activity_camerax_record, 4);

    layoutIndexes.put(R.layout.activity_capture, 5);

    layoutIndexes.put(R.layout.activity_car_club, 6);

    layoutIndexes.put(R.layout.activity_car_club_detail, 7);

    layoutIndexes.put(R.layout.activity_car_club_member, 8);

    layoutIndexes.put(R.layout.activity_car_club_msg, 9);

    layoutIndexes.put(R.layout.activity_car_club_rank, 10);

    layoutIndexes.put(R.layout.activity_car_nearby_store, 11);

    layoutIndexes.put(R.layout.activity_coin, 12);

    layoutIndexes.put(R.layout.activity_community_music, 13);

    layoutIndexes.put(R.layout.activity_community_web, 14);

    layoutIndexes.put(R.layout.activity_create_car_club, 15);

    layoutIndexes.put(R.layout.activity_detail, 16);

    layoutIndexes.put(R.layout.activity_editing_materials, 17);

    layoutIndexes.put(R.layout.activity_fans_msg, 18);

    layoutIndexes.put(R.layout.activity_fengmi_coin, 19);

    layoutIndexes.put(R.layout.activity_fill_car_info, 20);

    layoutIndexes.put(R.layout.activity_follow_or_fans, 21);

    layoutIndexes.put(R.layout.activity_gallery, 22);

    layoutIndexes.put(R.layout.activity_image_detail, 23);

    layoutIndexes.put(R.layout.activity_interaction_msg, 24);

    layoutIndexes.put(R.layout.activity_login, 25);

    layoutIndexes.put(R.layout.activity_main, 26);

    layoutIndexes.put(R.layout.activity_medal_wall, 27);

    layoutIndexes.put(R.layout.activity_meet_joined, 28);

    layoutIndexes.put(R.layout.activity_modify_number, 29);

    layoutIndexes.put(R.layout.activity_my_activities, 30);

    layoutIndexes.put(R.layout.activity_my_car_club, 31);

    layoutIndexes.put(R.layout.activity_my_message, 32);

    layoutIndexes.put(R.layout.activity_personal, 33);

    layoutIndexes.put(R.layout.activity_qr_code, 34);

    layoutIndexes.put(R.layout.activity_record, 35);

    layoutIndexes.put(R.layout.activity_release_car_club_meet, 36);

    layoutIndexes.put(R.layout.activity_release_media, 37);

    layoutIndexes.put(R.layout.activity_release_video, 38);

    layoutIndexes.put(R.layout.activity_report, 39);

    layoutIndexes.put(R.layout.activity_search, 40);

    layoutIndexes.put(R.layout.activity_search_result, 41);

    layoutIndexes.put(R.layout.activity_select_interest, 42);

    layoutIndexes.put(R.layout.activity_system_msg, 43);

    layoutIndexes.put(R.layout.activity_update_number, 44);

    layoutIndexes.put(R.layout.activity_video_crop, 45);

    layoutIndexes.put(R.layout.activity_video_detail, 46);

    // Index 47 starts the adapter_ layouts while still inside the first block of 50. Adapter
    // layouts 47 to 50 are therefore built by bindActivityAndAdapterLayouts, and those from 51 up
    // by bindAdapterAndFragmentLayouts.
    layoutIndexes.put(R.layout.adapter_activity_detail_member, 47);

    layoutIndexes.put(R.layout.adapter_adviser, 48);

    layoutIndexes.put(R.layout.adapter_car_club_header, 49);

    // Index 50 is the last one in block 0, since (50 - 1) / 50 = 0.
    layoutIndexes.put(R.layout.adapter_car_club_meet, 50);

    // Index 51 opens block 1, since (51 - 1) / 50 = 1. This selects bindAdapterAndFragmentLayouts,
    // which covers 51 through 100.
    layoutIndexes.put(R.layout.adapter_car_club_member, 51);

    layoutIndexes.put(R.layout.adapter_car_club_msg, 52);

    layoutIndexes.put(R.layout.adapter_car_club_rank, 53);

    layoutIndexes.put(R.layout.adapter_car_party_normal, 54);

    layoutIndexes.put(R.layout.adapter_coin, 55);

    layoutIndexes.put(R.layout.adapter_community_attention_more, 56);

    layoutIndexes.put(R.layout.adapter_community_attention_normal, 57);

    layoutIndexes.put(R.layout.adapter_community_music_channel_mine, 58);

    layoutIndexes.put(R.layout.adapter_community_music_channel_recommend, 59);

    layoutIndexes.put(R.layout.adapter_explore_article_common, 60);

    layoutIndexes.put(R.layout.adapter_explore_article_large, 61);

    layoutIndexes.put(R.layout.adapter_explore_article_three, 62);

    layoutIndexes.put(R.layout.adapter_explore_video, 63);

    layoutIndexes.put(R.layout.adapter_fans_msg, 64);

    layoutIndexes.put(R.layout.adapter_gallery_camera, 65);

    layoutIndexes.put(R.layout.adapter_gallery_folder, 66);

    layoutIndexes.put(R.layout.adapter_gallery_image, 67);

    layoutIndexes.put(R.layout.adapter_gallery_preview, 68);

    layoutIndexes.put(R.layout.adapter_image_detail_coment, 69);

    layoutIndexes.put(R.layout.adapter_image_detail_comment_child, 70);

    layoutIndexes.put(R.layout.adapter_interaction_msg, 71);

    layoutIndexes.put(R.layout.adapter_medal_wall, 72);

    layoutIndexes.put(R.layout.adapter_meet_joined, 73);

    layoutIndexes.put(R.layout.adapter_my_message, 74);

    layoutIndexes.put(R.layout.adapter_release_media_image_add, 75);

    layoutIndexes.put(R.layout.adapter_release_media_image_normal, 76);

    layoutIndexes.put(R.layout.adapter_report_proof, 77);

    layoutIndexes.put(R.layout.adapter_report_reason, 78);

    layoutIndexes.put(R.layout.adapter_search_history, 79);

    layoutIndexes.put(R.layout.adapter_select_car, 80);

    layoutIndexes.put(R.layout.adapter_select_channel, 81);

    layoutIndexes.put(R.layout.adapter_select_city, 82);

    layoutIndexes.put(R.layout.adapter_select_interest, 83);

    layoutIndexes.put(R.layout.adapter_select_options, 84);

    layoutIndexes.put(R.layout.adapter_shop_list, 85);

    layoutIndexes.put(R.layout.adapter_shop_sort, 86);

    layoutIndexes.put(R.layout.adapter_system_msg, 87);

    layoutIndexes.put(R.layout.adapter_topic, 88);

    layoutIndexes.put(R.layout.adapter_user, 89);

    // The bottom_fragment_ layouts take indexes 90 to 99, all inside block 1.
    layoutIndexes.put(R.layout.bottom_fragment_car_party, 90);

    layoutIndexes.put(R.layout.bottom_fragment_comment, 91);

    layoutIndexes.put(R.layout.bottom_fragment_comment_detail, 92);

    layoutIndexes.put(R.layout.bottom_fragment_select_age, 93);

    layoutIndexes.put(R.layout.bottom_fragment_select_car, 94);

    layoutIndexes.put(R.layout.bottom_fragment_select_channel, 95);

    layoutIndexes.put(R.layout.bottom_fragment_select_city, 96);

    layoutIndexes.put(R.layout.bottom_fragment_select_dealer, 97);

    layoutIndexes.put(R.layout.bottom_fragment_select_map, 98);

    layoutIndexes.put(R.layout.bottom_fragment_share, 99);

    // Index 100 is the last in block 1, since (100 - 1) / 50 = 1. This one dialog_fragment_ layout
    // is built by bindAdapterAndFragmentLayouts, while the other dialog layouts, 101 to 103, fall
    // into block 2.
    layoutIndexes.put(R.layout.dialog_fragment_medal_option, 100);

    // Index 101 opens block 2, since (101 - 1) / 50 = 2, so bindDialogAndFragmentLayouts builds
    // it.
    layoutIndexes.put(R.layout.dialog_fragment_meet_joined_action, 101);

    layoutIndexes.put(R.layout.dialog_fragment_meet_joined_send_message, 102);

    layoutIndexes.put(R.layout.dialog_fragment_sign_in, 103);

    // exo_big_player_view at 104 and exo_list_player_view at 105 are the only entries whose
    // binding constructors take a View array. They are also the only two indexes the View[]
    // overload of getDataBinder handles.
    layoutIndexes.put(R.layout.exo_big_player_view, 104);

    layoutIndexes.put(R.layout.exo_list_player_view, 105);

    // The fragment_ layouts take indexes 106 to 136 and sit wholly in block 2, which runs from 101
    // to 150.
    layoutIndexes.put(R.layout.fragment_attention_fans, 106);

    layoutIndexes.put(R.layout.fragment_attention_follow, 107);

    layoutIndexes.put(R.layout.fragment_car, 108);

    layoutIndexes.put(R.layout.fragment_car_detail_meet, 109);

    layoutIndexes.put(R.layout.fragment_car_detail_post, 110);

    layoutIndexes.put(R.layout.fragment_community, 111);

    layoutIndexes.put(R.layout.fragment_community_attension, 112);

    layoutIndexes.put(R.layout.fragment_community_attention_release, 113);

    layoutIndexes.put(R.layout.fragment_community_find, 114);

    layoutIndexes.put(R.layout.fragment_community_music_channel, 115);

    layoutIndexes.put(R.layout.fragment_community_music_city, 116);

    layoutIndexes.put(R.layout.fragment_community_third, 117);

    layoutIndexes.put(R.layout.fragment_explore, 118);

    layoutIndexes.put(R.layout.fragment_explore_recommend, 119);

    layoutIndexes.put(R.layout.fragment_explore_video, 120);

    layoutIndexes.put(R.layout.fragment_gallery_preview, 121);

    layoutIndexes.put(R.layout.fragment_gallery_preview_image, 122);

    layoutIndexes.put(R.layout.fragment_gallery_preview_video, 123);

    layoutIndexes.put(R.layout.fragment_map, 124);

    layoutIndexes.put(R.layout.fragment_mine, 125);

    layoutIndexes.put(R.layout.fragment_near_store, 126);

    layoutIndexes.put(R.layout.fragment_result_image_article, 127);

    layoutIndexes.put(R.layout.fragment_result_topic, 128);

    layoutIndexes.put(R.layout.fragment_result_user, 129);

    layoutIndexes.put(R.layout.fragment_result_video, 130);

    layoutIndexes.put(R.layout.fragment_select_options, 131);

    layoutIndexes.put(R.layout.fragment_select_sex, 132);

    layoutIndexes.put(R.layout.fragment_shop, 133);

    layoutIndexes.put(R.layout.fragment_shop_each, 134);

    layoutIndexes.put(R.layout.fragment_shop_web, 135);

    layoutIndexes.put(R.layout.fragment_video_detail, 136);

    // The item_ layouts take indexes 137 to 143 and the layout_ layouts follow at 144 to 146. All
    // of them are in block 2.
    layoutIndexes.put(R.layout.item_car_type, 137);

    layoutIndexes.put(R.layout.item_filter_city, 138);

    layoutIndexes.put(R.layout.item_follow_or_fans, 139);

    layoutIndexes.put(R.layout.item_my_activityes, 140);

    layoutIndexes.put(R.layout.item_my_car_club, 141);

    layoutIndexes.put(R.layout.item_ranking, 142);

    layoutIndexes.put(R.layout.item_sign_in, 143);

    layoutIndexes.put(R.layout.layout_delete, 144);

    layoutIndexes.put(R.layout.layout_exo_video_control_view, 145);

    layoutIndexes.put(R.layout.layout_set_up, 146);

    // The vh_ layouts start at 147. Indexes 147 to 150 are in block 2, but 151,
    // vh_image_detail_content, crosses into block 3 because (151 - 1) / 50 = 3.
    layoutIndexes.put(R.layout.vh_article_comment_action, 147);

    layoutIndexes.put(R.layout.vh_article_top, 148);

    layoutIndexes.put(R.layout.vh_image_detail_banner, 149);

    // Index 150 is the last entry of block 2, since (150 - 1) / 50 = 2.
    layoutIndexes.put(R.layout.vh_image_detail_comment_action, 150);

    // Index 151 is the first entry of block 3, handled by bindViewHolderLayouts.
    layoutIndexes.put(R.layout.vh_image_detail_content, 151);

    // view_holder_dealer sorts after the vh_ names and before the viewholder_ names, because an
    // underscore precedes the letter h. It therefore sits at 152 between them.
    layoutIndexes.put(R.layout.view_holder_dealer, 152);

    layoutIndexes.put(R.layout.viewholder_car_action, 153);

    layoutIndexes.put(R.layout.viewholder_car_car, 154);

    layoutIndexes.put(R.layout.viewholder_car_history, 155);

    layoutIndexes.put(R.layout.viewholder_empty_view, 156);

    layoutIndexes.put(R.layout.viewholder_media_image, 157);

    layoutIndexes.put(R.layout.viewholder_media_video, 158);

    layoutIndexes.put(R.layout.viewholder_mine_action, 159);

    layoutIndexes.put(R.layout.viewholder_mine_adviser, 160);

    layoutIndexes.put(R.layout.viewholder_mine_car, 161);

    layoutIndexes.put(R.layout.viewholder_mine_info, 162);

    // 163 is the highest index and matches the array capacity. Since (163 - 1) / 50 = 3, block 3
    // holds only 13 layouts, 151 to 163. An index above 200 would compute block 4, and the
    // dispatch switch in getDataBinder has no case for block 4, so such a layout would come back
    // as null.
    layoutIndexes.put(R.layout.viewholder_works, 163);

  }

  /**
   * Builds bindings for local indexes 1 to 50: the activity_ layouts 1 to 46 and the first four
   * adapter_ layouts, 47 to 50. Which layouts land here depends only on the block of 50 computed
   * in getDataBinder, not on the kind of layout. Each case either returns a new binding around the
   * single root view or throws.
   */
  private final ViewDataBinding bindActivityAndAdapterLayouts(DataBindingComponent bindingComponent, View view, int layoutId,
      Object tag) {
    // layoutId here is the local index from layoutIndexes, not the R.layout resource id. Passing a
    // raw resource id would match no case and return null.
    switch(layoutId) {
      case 1:
        // The check calls equals on the string literal. A tag that is not a String, or a String
        // naming another layout, fails the test and falls through to the throw. The tag is never
        // null here, because getDataBinder throws first on a null tag.
        if ("layout/activity_adviser_0".equals(tag)) {
          // Each call constructs a fresh binding for this one root view. Nothing is cached in the
          // mapper, so binding the same view twice yields two separate objects.
          return new ActivityAdviserBinding(bindingComponent, view);
        }
        // The message appends the received tag through string concatenation, which uses its
        // toString. A caller can compare the expected layout name with the tag actually found on
        // the view.
        throw new IllegalArgumentException("The tag for activity_adviser is invalid. Received: " + tag);
      case 2:
        if ("layout/activity_article_detail_0".equals(tag)) {
          return new ActivityArticleDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
      case 3:
        if ("layout/activity_attention_search_0".equals(tag)) {
          return new ActivityAttentionSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_attention_search is invalid. Received: " + tag);
      case 4:
        if ("layout/activity_camerax_record_0".equals(tag)) {
          return new ActivityCameraxRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_camerax_record is invalid. Received: " + tag);
      case 5:
        if ("layout/activity_capture_0".equals(tag)) {
          return new ActivityCaptureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_capture is invalid. Received: " + tag);
      case 6:
        if ("layout/activity_car_club_0".equals(tag)) {
          return new ActivityCarClubBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_club is invalid. Received: " + tag);
      case 7:
        if ("layout/activity_car_club_detail_0".equals(tag)) {
          return new ActivityCarClubDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_club_detail is invalid. Received: " + tag);
      case 8:
        if ("layout/activity_car_club_member_0".equals(tag)) {
          return new ActivityCarClubMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_club_member is invalid. Received: " + tag);
      case 9:
        if ("layout/activity_car_club_msg_0".equals(tag)) {
          // activity_car_club_msg is paired with ActivityCarClubMsgBinding2. The pairing exists
          // only in this case body and the matching import, so renaming the layout or the class
          // means editing both places.
          return new ActivityCarClubMsgBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_club_msg is invalid. Received: " + tag);
      case 10:
        if ("layout/activity_car_club_rank_0".equals(tag)) {
          return new ActivityCarClubRankBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_club_rank is invalid. Received: " + tag);
      case 11:
        if ("layout/activity_car_nearby_store_0".equals(tag)) {
          return new ActivityCarNearbyStoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_nearby_store is invalid. Received: " + tag);
      case 12:
        if ("layout/activity_coin_0".equals(tag)) {
          // activity_coin at 12 and adapter_coin at 55 build different classes,
          // ActivityCoinBinding2 and AdapterCoinBinding. They also expect different tag strings,
          // so a view inflated from one layout cannot be bound under the other's id.
          return new ActivityCoinBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_coin is invalid. Received: " + tag);
      case 13:
        if ("layout/activity_community_music_0".equals(tag)) {
          return new ActivityCommunityMusicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_music is invalid. Received: " + tag);
      case 14:
        if ("layout/activity_community_web_0".equals(tag)) {
          return new ActivityCommunityWebBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_web is invalid. Received: " + tag);
      case 15:
        if ("layout/activity_create_car_club_0".equals(tag)) {
          return new ActivityCreateCarClubBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_car_club is invalid. Received: " + tag);
      case 16:
        if ("layout/activity_detail_0".equals(tag)) {
          return new ActivityDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      case 17:
        if ("layout/activity_editing_materials_0".equals(tag)) {
          return new ActivityEditingMaterialsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_editing_materials is invalid. Received: " + tag);
      case 18:
        if ("layout/activity_fans_msg_0".equals(tag)) {
          // activity_fans_msg builds ActivityFansMsgBinding2, while adapter_fans_msg at 64 builds
          // AdapterFansMsgBinding. Each case checks only its own tag literal.
          return new ActivityFansMsgBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans_msg is invalid. Received: " + tag);
      case 19:
        if ("layout/activity_fengmi_coin_0".equals(tag)) {
          return new ActivityFengmiCoinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fengmi_coin is invalid. Received: " + tag);
      case 20:
        if ("layout/activity_fill_car_info_0".equals(tag)) {
          return new ActivityFillCarInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fill_car_info is invalid. Received: " + tag);
      case 21:
        if ("layout/activity_follow_or_fans_0".equals(tag)) {
          return new ActivityFollowOrFansBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_or_fans is invalid. Received: " + tag);
      case 22:
        if ("layout/activity_gallery_0".equals(tag)) {
          return new ActivityGalleryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
      case 23:
        if ("layout/activity_image_detail_0".equals(tag)) {
          return new ActivityImageDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_detail is invalid. Received: " + tag);
      case 24:
        if ("layout/activity_interaction_msg_0".equals(tag)) {
          return new ActivityInteractionMsgBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_interaction_msg is invalid. Received: " + tag);
      case 25:
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      case 26:
        if ("layout/activity_main_0".equals(tag)) {
          // The class for activity_main carries a 2 suffix, while the tag string uses the bare
          // layout name. The tag and the class name are therefore not derived from each other and
          // must each be written out per case.
          return new ActivityMainBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      case 27:
        if ("layout/activity_medal_wall_0".equals(tag)) {
          return new ActivityMedalWallBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_medal_wall is invalid. Received: " + tag);
      case 28:
        if ("layout/activity_meet_joined_0".equals(tag)) {
          return new ActivityMeetJoinedBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_meet_joined is invalid. Received: " + tag);
      case 29:
        if ("layout/activity_modify_number_0".equals(tag)) {
          return new ActivityModifyNumberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_number is invalid. Received: " + tag);
      case 30:
        if ("layout/activity_my_activities_0".equals(tag)) {
          return new ActivityMyActivitiesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_activities is invalid. Received: " + tag);
      case 31:
        if ("layout/activity_my_car_club_0".equals(tag)) {
          return new ActivityMyCarClubBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_car_club is invalid. Received: " + tag);
      case 32:
        if ("layout/activity_my_message_0".equals(tag)) {
          return new ActivityMyMessageBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_message is invalid. Received: " + tag);
      case 33:
        if ("layout/activity_personal_0".equals(tag)) {
          return new ActivityPersonalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
      case 34:
        if ("layout/activity_qr_code_0".equals(tag)) {
          return new ActivityQrCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
      case 35:
        if ("layout/activity_record_0".equals(tag)) {
          return new ActivityRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
      case 36:
        if ("layout/activity_release_car_club_meet_0".equals(tag)) {
          return new ActivityReleaseCarClubMeetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_release_car_club_meet is invalid. Received: " + tag);
      case 37:
        if ("layout/activity_release_media_0".equals(tag)) {
          return new ActivityReleaseMediaBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_release_media is invalid. Received: " + tag);
      case 38:
        if ("layout/activity_release_video_0".equals(tag)) {
          return new ActivityReleaseVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_release_video is invalid. Received: " + tag);
      case 39:
        if ("layout/activity_report_0".equals(tag)) {
          return new ActivityReportBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      case 40:
        if ("layout/activity_search_0".equals(tag)) {
          // activity_search builds ActivitySearchBinding2, while activity_search_result at 41
          // builds ActivitySearchResultBinding without the suffix. The suffix must be copied case
          // by case, not inferred from neighbouring layouts.
          return new ActivitySearchBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      case 41:
        if ("layout/activity_search_result_0".equals(tag)) {
          return new ActivitySearchResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
      case 42:
        if ("layout/activity_select_interest_0".equals(tag)) {
          return new ActivitySelectInterestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_interest is invalid. Received: " + tag);
      case 43:
        if ("layout/activity_system_msg_0".equals(tag)) {
          // activity_system_msg at 43 and adapter_system_msg at 87 fall in different blocks. They
          // are built by different binder methods even though their names differ only in the
          // prefix.
          return new ActivitySystemMsgBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_msg is invalid. Received: " + tag);
      case 44:
        if ("layout/activity_update_number_0".equals(tag)) {
          return new ActivityUpdateNumberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_number is invalid. Received: " + tag);
      case 45:
        if ("layout/activity_video_crop_0".equals(tag)) {
          return new ActivityVideoCropBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_crop is invalid. Received: " + tag);
      case 46:
        if ("layout/activity_video_detail_0".equals(tag)) {
          return new ActivityVideoDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
      // This is the first adapter_ layout. It is handled here rather than in
      // bindAdapterAndFragmentLayouts only because its index, 47, is below 51.
      case 47:
        if ("layout/adapter_activity_detail_member_0".equals(tag)) {
          return new AdapterActivityDetailMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_activity_detail_member is invalid. Received: " + tag);
      case 48:
        if ("layout/adapter_adviser_0".equals(tag)) {
          return new AdapterAdviserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_adviser is invalid. Received: " + tag);
      case 49:
        if ("layout/adapter_car_club_header_0".equals(tag)) {
          return new AdapterCarClubHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_car_club_header is invalid. Received: " + tag);
      // Case 50 is the last label this method has. Index 51 goes to the next method, since (51 -
      // 1) / 50 = 1.
      case 50:
        if ("layout/adapter_car_club_meet_0".equals(tag)) {
          return new AdapterCarClubMeetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_car_club_meet is invalid. Received: " + tag);
    }
    // Reached only when layoutId is outside 1 to 50, and getDataBinder sends only 1 to 50 here.
    // The null would reach the caller as "no binding".
    return null;
  }

  /**
   * Builds bindings for local indexes 51 to 100: adapter_ layouts 51 to 89, bottom_fragment_
   * layouts 90 to 99, and dialog_fragment_medal_option at 100. It follows the first binder
   * method's pattern: one case per index, a string-equality tag check, a new binding on a match,
   * and IllegalArgumentException otherwise.
   */
  private final ViewDataBinding bindAdapterAndFragmentLayouts(DataBindingComponent bindingComponent, View view, int layoutId,
      Object tag) {
    // Only labels 51 to 100 appear, so any other local index skips the switch and returns null.
    switch(layoutId) {
      case 51:
        // The expected tag is "layout/" plus the layout name plus "_0", written out as a literal.
        // Any edit to a layout name has to be mirrored in this string and in the exception message
        // below it.
        if ("layout/adapter_car_club_member_0".equals(tag)) {
          return new AdapterCarClubMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_car_club_member is invalid. Received: " + tag);
      case 52:
        if ("layout/adapter_car_club_msg_0".equals(tag)) {
          return new AdapterCarClubMsgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_car_club_msg is invalid. Received: " + tag);
      case 53:
        if ("layout/adapter_car_club_rank_0".equals(tag)) {
          return new AdapterCarClubRankBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_car_club_rank is invalid. Received: " + tag);
      case 54:
        if ("layout/adapter_car_party_normal_0".equals(tag)) {
          return new AdapterCarPartyNormalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_car_party_normal is invalid. Received: " + tag);
      case 55:
        if ("layout/adapter_coin_0".equals(tag)) {
          return new AdapterCoinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_coin is invalid. Received: " + tag);
      case 56:
        if ("layout/adapter_community_attention_more_0".equals(tag)) {
          return new AdapterCommunityAttentionMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_community_attention_more is invalid. Received: " + tag);
      case 57:
        if ("layout/adapter_community_attention_normal_0".equals(tag)) {
          return new AdapterCommunityAttentionNormalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_community_attention_normal is invalid. Received: " + tag);
      case 58:
        if ("layout/adapter_community_music_channel_mine_0".equals(tag)) {
          return new AdapterCommunityMusicChannelMineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_community_music_channel_mine is invalid. Received: " + tag);
      case 59:
        if ("layout/adapter_community_music_channel_recommend_0".equals(tag)) {
          return new AdapterCommunityMusicChannelRecommendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_community_music_channel_recommend is invalid. Received: " + tag);
      case 60:
        if ("layout/adapter_explore_article_common_0".equals(tag)) {
          return new AdapterExploreArticleCommonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_explore_article_common is invalid. Received: " + tag);
      case 61:
        if ("layout/adapter_explore_article_large_0".equals(tag)) {
          return new AdapterExploreArticleLargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_explore_article_large is invalid. Received: " + tag);
      case 62:
        if ("layout/adapter_explore_article_three_0".equals(tag)) {
          return new AdapterExploreArticleThreeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_explore_article_three is invalid. Received: " + tag);
      case 63:
        if ("layout/adapter_explore_video_0".equals(tag)) {
          return new AdapterExploreVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_explore_video is invalid. Received: " + tag);
      case 64:
        if ("layout/adapter_fans_msg_0".equals(tag)) {
          return new AdapterFansMsgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_fans_msg is invalid. Received: " + tag);
      case 65:
        if ("layout/adapter_gallery_camera_0".equals(tag)) {
          return new AdapterGalleryCameraBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_gallery_camera is invalid. Received: " + tag);
      case 66:
        if ("layout/adapter_gallery_folder_0".equals(tag)) {
          return new AdapterGalleryFolderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_gallery_folder is invalid. Received: " + tag);
      case 67:
        if ("layout/adapter_gallery_image_0".equals(tag)) {
          return new AdapterGalleryImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_gallery_image is invalid. Received: " + tag);
      case 68:
        if ("layout/adapter_gallery_preview_0".equals(tag)) {
          return new AdapterGalleryPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_gallery_preview is invalid. Received: " + tag);
      case 69:
        if ("layout/adapter_image_detail_coment_0".equals(tag)) {
          // The layout is spelled adapter_image_detail_coment and its class
          // AdapterImageDetailComentBinding. The tag literal must keep exactly that spelling,
          // since equals compares character by character.
          return new AdapterImageDetailComentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_image_detail_coment is invalid. Received: " + tag);
      case 70:
        if ("layout/adapter_image_detail_comment_child_0".equals(tag)) {
          // adapter_image_detail_comment_child at 70 has its own tag and class. A view tagged for
          // index 69 passed with the id for 70 throws here rather than binding.
          return new AdapterImageDetailCommentChildBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_image_detail_comment_child is invalid. Received: " + tag);
      case 71:
        if ("layout/adapter_interaction_msg_0".equals(tag)) {
          return new AdapterInteractionMsgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_interaction_msg is invalid. Received: " + tag);
      case 72:
        if ("layout/adapter_medal_wall_0".equals(tag)) {
          return new AdapterMedalWallBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_medal_wall is invalid. Received: " + tag);
      case 73:
        if ("layout/adapter_meet_joined_0".equals(tag)) {
          return new AdapterMeetJoinedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_meet_joined is invalid. Received: " + tag);
      case 74:
        if ("layout/adapter_my_message_0".equals(tag)) {
          return new AdapterMyMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_my_message is invalid. Received: " + tag);
      case 75:
        if ("layout/adapter_release_media_image_add_0".equals(tag)) {
          // The two release-media adapter layouts at 75 and 76 take separate cases, so each builds
          // only its own binding class.
          return new AdapterReleaseMediaImageAddBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_release_media_image_add is invalid. Received: " + tag);
      case 76:
        if ("layout/adapter_release_media_image_normal_0".equals(tag)) {
          return new AdapterReleaseMediaImageNormalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_release_media_image_normal is invalid. Received: " + tag);
      case 77:
        if ("layout/adapter_report_proof_0".equals(tag)) {
          return new AdapterReportProofBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_report_proof is invalid. Received: " + tag);
      case 78:
        if ("layout/adapter_report_reason_0".equals(tag)) {
          return new AdapterReportReasonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_report_reason is invalid. Received: " + tag);
      case 79:
        if ("layout/adapter_search_history_0".equals(tag)) {
          return new AdapterSearchHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_history is invalid. Received: " + tag);
      case 80:
        if ("layout/adapter_select_car_0".equals(tag)) {
          return new AdapterSelectCarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_car is invalid. Received: " + tag);
      case 81:
        if ("layout/adapter_select_channel_0".equals(tag)) {
          return new AdapterSelectChannelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_channel is invalid. Received: " + tag);
      case 82:
        if ("layout/adapter_select_city_0".equals(tag)) {
          return new AdapterSelectCityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_city is invalid. Received: " + tag);
      case 83:
        if ("layout/adapter_select_interest_0".equals(tag)) {
          return new AdapterSelectInterestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_interest is invalid. Received: " + tag);
      case 84:
        if ("layout/adapter_select_options_0".equals(tag)) {
          return new AdapterSelectOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_options is invalid. Received: " + tag);
      case 85:
        if ("layout/adapter_shop_list_0".equals(tag)) {
          return new AdapterShopListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_shop_list is invalid. Received: " + tag);
      case 86:
        if ("layout/adapter_shop_sort_0".equals(tag)) {
          return new AdapterShopSortBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_shop_sort is invalid. Received: " + tag);
      case 87:
        if ("layout/adapter_system_msg_0".equals(tag)) {
          return new AdapterSystemMsgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_system_msg is invalid. Received: " + tag);
      case 88:
        if ("layout/adapter_topic_0".equals(tag)) {
          return new AdapterTopicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_topic is invalid. Received: " + tag);
      case 89:
        if ("layout/adapter_user_0".equals(tag)) {
          return new AdapterUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_user is invalid. Received: " + tag);
      // Index 90 starts the bottom_fragment_ layouts. Like the adapters, they bind a single root
      // view.
      case 90:
        if ("layout/bottom_fragment_car_party_0".equals(tag)) {
          return new BottomFragmentCarPartyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_car_party is invalid. Received: " + tag);
      case 91:
        if ("layout/bottom_fragment_comment_0".equals(tag)) {
          return new BottomFragmentCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_comment is invalid. Received: " + tag);
      case 92:
        if ("layout/bottom_fragment_comment_detail_0".equals(tag)) {
          return new BottomFragmentCommentDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_comment_detail is invalid. Received: " + tag);
      case 93:
        if ("layout/bottom_fragment_select_age_0".equals(tag)) {
          return new BottomFragmentSelectAgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_select_age is invalid. Received: " + tag);
      case 94:
        if ("layout/bottom_fragment_select_car_0".equals(tag)) {
          return new BottomFragmentSelectCarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_select_car is invalid. Received: " + tag);
      case 95:
        if ("layout/bottom_fragment_select_channel_0".equals(tag)) {
          return new BottomFragmentSelectChannelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_select_channel is invalid. Received: " + tag);
      case 96:
        if ("layout/bottom_fragment_select_city_0".equals(tag)) {
          return new BottomFragmentSelectCityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_select_city is invalid. Received: " + tag);
      case 97:
        if ("layout/bottom_fragment_select_dealer_0".equals(tag)) {
          return new BottomFragmentSelectDealerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_select_dealer is invalid. Received: " + tag);
      case 98:
        if ("layout/bottom_fragment_select_map_0".equals(tag)) {
          return new BottomFragmentSelectMapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_select_map is invalid. Received: " + tag);
      case 99:
        if ("layout/bottom_fragment_share_0".equals(tag)) {
          return new BottomFragmentShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_fragment_share is invalid. Received: " + tag);
      // Index 100 closes this method's range. The next dialog layout, 101, is built in
      // bindDialogAndFragmentLayouts.
      case 100:
        if ("layout/dialog_fragment_medal_option_0".equals(tag)) {
          return new DialogFragmentMedalOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_medal_option is invalid. Received: " + tag);
    }
    // Reached only for an index outside 51 to 100.
    return null;
  }

  /**
   * Builds bindings for local indexes 101 to 150: three dialog_fragment_ layouts, the two exo_
   * player views, 31 fragment_ layouts, the item_ and layout_ layouts, and the first four vh_
   * layouts. Cases 104 and 105 differ from the rest: they wrap the single view in a one-element
   * array because their binding constructors take View[].
   */
  private final ViewDataBinding bindDialogAndFragmentLayouts(DataBindingComponent bindingComponent, View view, int layoutId,
      Object tag) {
    // Labels 101 to 150 are the only ones present. Any other index falls through to the null
    // return.
    switch(layoutId) {
      case 101:
        if ("layout/dialog_fragment_meet_joined_action_0".equals(tag)) {
          return new DialogFragmentMeetJoinedActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_meet_joined_action is invalid. Received: " + tag);
      case 102:
        if ("layout/dialog_fragment_meet_joined_send_message_0".equals(tag)) {
          return new DialogFragmentMeetJoinedSendMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_meet_joined_send_message is invalid. Received: " + tag);
      case 103:
        if ("layout/dialog_fragment_sign_in_0".equals(tag)) {
          return new DialogFragmentSignInBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_sign_in is invalid. Received: " + tag);
      case 104:
        if ("layout/exo_big_player_view_0".equals(tag)) {
          // The single view is placed in a new one-element array, so one View[] constructor serves
          // both getDataBinder overloads. The array is built per call and not stored.
          return new ExoBigPlayerViewBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for exo_big_player_view is invalid. Received: " + tag);
      case 105:
        if ("layout/exo_list_player_view_0".equals(tag)) {
          // Same wrapping as case 104. Here the tag comes from the lone view passed in, whereas
          // the View[] overload reads it from views[0].
          return new ExoListPlayerViewBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for exo_list_player_view is invalid. Received: " + tag);
      case 106:
        if ("layout/fragment_attention_fans_0".equals(tag)) {
          // From 106 onward the fragment_ layouts take a single root view again, like every other
          // case outside 104 and 105.
          return new FragmentAttentionFansBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attention_fans is invalid. Received: " + tag);
      case 107:
        if ("layout/fragment_attention_follow_0".equals(tag)) {
          return new FragmentAttentionFollowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attention_follow is invalid. Received: " + tag);
      case 108:
        if ("layout/fragment_car_0".equals(tag)) {
          return new FragmentCarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car is invalid. Received: " + tag);
      case 109:
        if ("layout/fragment_car_detail_meet_0".equals(tag)) {
          return new FragmentCarDetailMeetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car_detail_meet is invalid. Received: " + tag);
      case 110:
        if ("layout/fragment_car_detail_post_0".equals(tag)) {
          return new FragmentCarDetailPostBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car_detail_post is invalid. Received: " + tag);
      case 111:
        if ("layout/fragment_community_0".equals(tag)) {
          return new FragmentCommunityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
      case 112:
        if ("layout/fragment_community_attension_0".equals(tag)) {
          return new FragmentCommunityAttensionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_attension is invalid. Received: " + tag);
      case 113:
        if ("layout/fragment_community_attention_release_0".equals(tag)) {
          return new FragmentCommunityAttentionReleaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_attention_release is invalid. Received: " + tag);
      case 114:
        if ("layout/fragment_community_find_0".equals(tag)) {
          return new FragmentCommunityFindBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_find is invalid. Received: " + tag);
      case 115:
        if ("layout/fragment_community_music_channel_0".equals(tag)) {
          return new FragmentCommunityMusicChannelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_music_channel is invalid. Received: " + tag);
      case 116:
        if ("layout/fragment_community_music_city_0".equals(tag)) {
          return new FragmentCommunityMusicCityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_music_city is invalid. Received: " + tag);
      case 117:
        if ("layout/fragment_community_third_0".equals(tag)) {
          // Each fragment case has its own literal, so two fragment layouts whose names share a
          // prefix, such as fragment_community and fragment_community_third, never accept each
          // other's tag.
          return new FragmentCommunityThirdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_third is invalid. Received: " + tag);
      case 118:
        if ("layout/fragment_explore_0".equals(tag)) {
          return new FragmentExploreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
      case 119:
        if ("layout/fragment_explore_recommend_0".equals(tag)) {
          return new FragmentExploreRecommendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_recommend is invalid. Received: " + tag);
      case 120:
        if ("layout/fragment_explore_video_0".equals(tag)) {
          return new FragmentExploreVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_video is invalid. Received: " + tag);
      case 121:
        if ("layout/fragment_gallery_preview_0".equals(tag)) {
          return new FragmentGalleryPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_preview is invalid. Received: " + tag);
      case 122:
        if ("layout/fragment_gallery_preview_image_0".equals(tag)) {
          return new FragmentGalleryPreviewImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_preview_image is invalid. Received: " + tag);
      case 123:
        if ("layout/fragment_gallery_preview_video_0".equals(tag)) {
          return new FragmentGalleryPreviewVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_preview_video is invalid. Received: " + tag);
      case 124:
        if ("layout/fragment_map_0".equals(tag)) {
          return new FragmentMapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
      case 125:
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      case 126:
        if ("layout/fragment_near_store_0".equals(tag)) {
          return new FragmentNearStoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_near_store is invalid. Received: " + tag);
      case 127:
        if ("layout/fragment_result_image_article_0".equals(tag)) {
          return new FragmentResultImageArticleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_image_article is invalid. Received: " + tag);
      case 128:
        if ("layout/fragment_result_topic_0".equals(tag)) {
          return new FragmentResultTopicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_topic is invalid. Received: " + tag);
      case 129:
        if ("layout/fragment_result_user_0".equals(tag)) {
          return new FragmentResultUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_user is invalid. Received: " + tag);
      case 130:
        if ("layout/fragment_result_video_0".equals(tag)) {
          return new FragmentResultVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_video is invalid. Received: " + tag);
      case 131:
        if ("layout/fragment_select_options_0".equals(tag)) {
          return new FragmentSelectOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_options is invalid. Received: " + tag);
      case 132:
        if ("layout/fragment_select_sex_0".equals(tag)) {
          return new FragmentSelectSexBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_sex is invalid. Received: " + tag);
      case 133:
        if ("layout/fragment_shop_0".equals(tag)) {
          return new FragmentShopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
      case 134:
        if ("layout/fragment_shop_each_0".equals(tag)) {
          return new FragmentShopEachBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_each is invalid. Received: " + tag);
      case 135:
        if ("layout/fragment_shop_web_0".equals(tag)) {
          return new FragmentShopWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_web is invalid. Received: " + tag);
      case 136:
        if ("layout/fragment_video_detail_0".equals(tag)) {
          return new FragmentVideoDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
      case 137:
        if ("layout/item_car_type_0".equals(tag)) {
          // item_car_type at 137 begins the item_ cases. The case body is the only place where
          // index and class meet, so renumbering the puts without moving these labels would pair
          // layouts with the wrong classes.
          return new ItemCarTypeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_car_type is invalid. Received: " + tag);
      case 138:
        if ("layout/item_filter_city_0".equals(tag)) {
          return new ItemFilterCityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_city is invalid. Received: " + tag);
      case 139:
        if ("layout/item_follow_or_fans_0".equals(tag)) {
          return new ItemFollowOrFansBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_or_fans is invalid. Received: " + tag);
      case 140:
        if ("layout/item_my_activityes_0".equals(tag)) {
          return new ItemMyActivityesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_activityes is invalid. Received: " + tag);
      case 141:
        if ("layout/item_my_car_club_0".equals(tag)) {
          return new ItemMyCarClubBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_car_club is invalid. Received: " + tag);
      case 142:
        if ("layout/item_ranking_0".equals(tag)) {
          return new ItemRankingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking is invalid. Received: " + tag);
      case 143:
        if ("layout/item_sign_in_0".equals(tag)) {
          return new ItemSignInBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_in is invalid. Received: " + tag);
      case 144:
        if ("layout/layout_delete_0".equals(tag)) {
          return new LayoutDeleteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_delete is invalid. Received: " + tag);
      case 145:
        if ("layout/layout_exo_video_control_view_0".equals(tag)) {
          // layout_exo_video_control_view binds with one View, unlike the two exo_ player views.
          // The View[] overload of getDataBinder therefore returns null for its id.
          return new LayoutExoVideoControlViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_exo_video_control_view is invalid. Received: " + tag);
      case 146:
        if ("layout/layout_set_up_0".equals(tag)) {
          return new LayoutSetUpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_set_up is invalid. Received: " + tag);
      case 147:
        if ("layout/vh_article_comment_action_0".equals(tag)) {
          return new VhArticleCommentActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vh_article_comment_action is invalid. Received: " + tag);
      case 148:
        if ("layout/vh_article_top_0".equals(tag)) {
          return new VhArticleTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vh_article_top is invalid. Received: " + tag);
      case 149:
        if ("layout/vh_image_detail_banner_0".equals(tag)) {
          return new VhImageDetailBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vh_image_detail_banner is invalid. Received: " + tag);
      // Index 150 is the last in block 2, since (150 - 1) / 50 = 2. The next vh_ layout, 151, is
      // built in bindViewHolderLayouts.
      case 150:
        if ("layout/vh_image_detail_comment_action_0".equals(tag)) {
          return new VhImageDetailCommentActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vh_image_detail_comment_action is invalid. Received: " + tag);
    }
    // Reached only for an index outside 101 to 150.
    return null;
  }

  /**
   * Builds bindings for the final block, local indexes 151 to 163: vh_image_detail_content,
   * view_holder_dealer and the viewholder_ layouts. Indexes 164 to 200 would also be routed here,
   * but they have no case and would return null.
   */
  private final ViewDataBinding bindViewHolderLayouts(DataBindingComponent bindingComponent, View view, int layoutId,
      Object tag) {
    switch(layoutId) {
      // vh_image_detail_content belongs with the vh_ layouts by name, but it lands here because
      // its index is 151.
      case 151:
        if ("layout/vh_image_detail_content_0".equals(tag)) {
          return new VhImageDetailContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vh_image_detail_content is invalid. Received: " + tag);
      case 152:
        if ("layout/view_holder_dealer_0".equals(tag)) {
          // view_holder_dealer pairs with ViewHolderDealerBinding. The tag literal repeats the
          // layout name exactly, including its underscores.
          return new ViewHolderDealerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_dealer is invalid. Received: " + tag);
      case 153:
        if ("layout/viewholder_car_action_0".equals(tag)) {
          return new ViewholderCarActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_car_action is invalid. Received: " + tag);
      case 154:
        if ("layout/viewholder_car_car_0".equals(tag)) {
          return new ViewholderCarCarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_car_car is invalid. Received: " + tag);
      case 155:
        if ("layout/viewholder_car_history_0".equals(tag)) {
          return new ViewholderCarHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_car_history is invalid. Received: " + tag);
      case 156:
        if ("layout/viewholder_empty_view_0".equals(tag)) {
          // viewholder_empty_view at 156 binds like every other single-view layout. Its tag must
          // still match exactly, or the throw below runs.
          return new ViewholderEmptyViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_empty_view is invalid. Received: " + tag);
      case 157:
        if ("layout/viewholder_media_image_0".equals(tag)) {
          return new ViewholderMediaImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_media_image is invalid. Received: " + tag);
      case 158:
        if ("layout/viewholder_media_video_0".equals(tag)) {
          return new ViewholderMediaVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_media_video is invalid. Received: " + tag);
      case 159:
        if ("layout/viewholder_mine_action_0".equals(tag)) {
          return new ViewholderMineActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_mine_action is invalid. Received: " + tag);
      case 160:
        if ("layout/viewholder_mine_adviser_0".equals(tag)) {
          return new ViewholderMineAdviserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_mine_adviser is invalid. Received: " + tag);
      case 161:
        if ("layout/viewholder_mine_car_0".equals(tag)) {
          return new ViewholderMineCarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_mine_car is invalid. Received: " + tag);
      case 162:
        if ("layout/viewholder_mine_info_0".equals(tag)) {
          return new ViewholderMineInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_mine_info is invalid. Received: " + tag);
      // Case 163 is the highest label in the mapper and matches the last entry of layoutIndexes.
      case 163:
        if ("layout/viewholder_works_0".equals(tag)) {
          return new ViewholderWorksBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_works is invalid. Received: " + tag);
    }
    // Reached only for a block-3 index with no case, that is, one above 163.
    return null;
  }

  /**
   * Lists other mappers for the runtime to consult besides this one. The list holds one fresh
   * instance of the DataBinderMapperImpl from the library's baseAdapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because this class is also called DataBinderMapperImpl.
    // An unqualified name would resolve to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each call builds a new list and a new dependency instance.
    return result;
  }

  /**
   * Single-root lookup. It turns layoutId into the local index, requires the root view to carry a
   * tag, and hands both to the binder method for the index's block. Unmapped ids return null
   * without touching the view, so a missing tag causes an exception only for a layout this mapper
   * knows.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, which is why indexes start at 1.
    // Example: an R.layout id not put in the static block gives 0, and the method returns null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // The table holds only values 1 to 163, so this test is the membership check.
    if(localizedLayoutId > 0) {
      // getTag is called only for mapped ids, so view must be non-null in that case. The tag is
      // read once here and passed down for each binder method to compare.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a RuntimeException, while a tag naming the wrong layout raises
        // IllegalArgumentException in the binder methods.
        throw new RuntimeException("view must have a tag");
      }
      // Local indexes are split into blocks of 50, one binder method per block.
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 holds indexes 1 to 50. For example, activity_login has index 25, and (25 - 1) /
        // 50 = 0, so bindActivityAndAdapterLayouts builds it.
        case 0: {
          // The local index, not layoutId, is passed on, because the case labels use the local
          // numbering.
          return bindActivityAndAdapterLayouts(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 1 holds indexes 51 to 100. For example, adapter_topic at 88 gives (88 - 1) / 50 =
        // 1.
        case 1: {
          return bindAdapterAndFragmentLayouts(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 2 holds indexes 101 to 150. For example, exo_big_player_view at 104 gives (104 -
        // 1) / 50 = 2, and that method wraps the view in a one-element array.
        case 2: {
          return bindDialogAndFragmentLayouts(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 3 holds indexes 151 to 163. For example, viewholder_works at 163 gives (163 - 1) /
        // 50 = 3.
        case 3: {
          return bindViewHolderLayouts(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here means the id is not in layoutIndexes. Every mapped index falls in blocks 0 to 3,
    // and each binder method returns or throws for the indexes in its range.
    return null;
  }

  /**
   * Lookup for an array of root views. Only exo_big_player_view and exo_list_player_view are
   * handled; any other mapped id falls out of the switch and returns null. The matched binding
   * receives the whole array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This check runs before the table lookup, so a null or empty array returns null even for 104
    // or 105, and views[0] is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, so the same rule applies: 0 means the id is
    // absent.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on views[1] and later are not checked here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same missing-tag failure as the single-view path. It is thrown before the index is even
        // compared with 104 or 105.
        throw new RuntimeException("view must have a tag");
      }
      // Switches directly on the local index instead of using block dispatch, since only two
      // labels are needed.
      switch(localizedLayoutId) {
        case 104: {
          if ("layout/exo_big_player_view_0".equals(tag)) {
            // The caller's array is handed to the constructor as is. Unlike the single-view path,
            // no new array is built.
            return new ExoBigPlayerViewBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for exo_big_player_view is invalid. Received: " + tag);
        }
        // exo_list_player_view follows the same rule as 104: the tag on views[0] must be
        // "layout/exo_list_player_view_0", or IllegalArgumentException is thrown.
        case 105: {
          if ("layout/exo_list_player_view_0".equals(tag)) {
            return new ExoListPlayerViewBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for exo_list_player_view is invalid. Received: " + tag);
        }
      }
    }
    // Null for unmapped ids and for every mapped id other than 104 and 105.
    return null;
  }
}
