package com.rentetec.xkapp.config.room.entity;

import com.rentetec.xkapp.R;

/**
 * Maps a medal grade level to the mipmap resources and requirement text shown for it. The three
 * image lookups give levels 1 to 8 their own resources, and medalOfOption gives levels 1 to 7
 * their own text. Every other value falls through to a default, so callers get a result without
 * range-checking the level.
 */
public final class CustomerKt {

    /**
     * Levels 1 to 8 give the unselected image for that grade. Level 0, negative values and
     * anything above 8 give mip_grade_0_select, the same fallback that medalOfSelect uses.
     */
    public static final int medalOfUnSelect(int gradeLevel) {
        switch (gradeLevel) {
            case 1:
                return R.mipmap.mip_grade_1_unselect;
            case 2:
                return R.mipmap.mip_grade_2_unselect;
            case 3:
                return R.mipmap.mip_grade_3_unselect;
            case 4:
                return R.mipmap.mip_grade_4_unselect;
            case 5:
                return R.mipmap.mip_grade_5_unselect;
            case 6:
                return R.mipmap.mip_grade_6_unselect;
            case 7:
                return R.mipmap.mip_grade_7_unselect;
            case 8:
                return R.mipmap.mip_grade_8_unselect;
            default:
                return R.mipmap.mip_grade_0_select;
        }
    }

    /**
     * Uses the same 1 to 8 mapping with selected images; for example, 3 gives mip_grade_3_select
     * and 9 falls back to mip_grade_0_select.
     */
    public static final int medalOfSelect(int gradeLevel) {
        switch (gradeLevel) {
            case 1:
                return R.mipmap.mip_grade_1_select;
            case 2:
                return R.mipmap.mip_grade_2_select;
            case 3:
                return R.mipmap.mip_grade_3_select;
            case 4:
                return R.mipmap.mip_grade_4_select;
            case 5:
                return R.mipmap.mip_grade_5_select;
            case 6:
                return R.mipmap.mip_grade_6_select;
            case 7:
                return R.mipmap.mip_grade_7_select;
            case 8:
                return R.mipmap.mip_grade_8_select;
            default:
                return R.mipmap.mip_grade_0_select;
        }
    }

    /**
     * Returns the name image for each level, with mip_name_0 for any level outside 1 to 8.
     */
    public static final int medalOfName(int gradeLevel) {
        switch (gradeLevel) {
            case 1:
                return R.mipmap.mip_name_1;
            case 2:
                return R.mipmap.mip_name_2;
            case 3:
                return R.mipmap.mip_name_3;
            case 4:
                return R.mipmap.mip_name_4;
            case 5:
                return R.mipmap.mip_name_5;
            case 6:
                return R.mipmap.mip_name_6;
            case 7:
                return R.mipmap.mip_name_7;
            case 8:
                return R.mipmap.mip_name_8;
            default:
                return R.mipmap.mip_name_0;
        }
    }


    /**
     * Returns the monthly requirement text. Level 8 has no case of its own, so it shares the
     * default text with 0, negative values and anything above 8.
     */
    public static final String medalOfOption(int gradeLevel) {
        switch (gradeLevel) {
            case 1:
                return "签到20天/月";
            case 2:
                return "社区内容点赞100次/月";
            case 3:
                return "社区内容评论30次/月";
            case 4:
                return "分享社区内容20次/月";
            case 5:
                return "发布主题贴累计10000字/月";
            case 6:
                return "作品每月被赞50次、或被评论300次,或被分享100次";
            case 7:
                return "在细分圈子中发布作品10次,且合计获赞超过200次";
            default:
                return "每月发布视频作品5次,且合计获赞300次";
        }
    }
}
