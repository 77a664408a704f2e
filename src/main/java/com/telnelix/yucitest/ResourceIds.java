/*
 * Maps the custom attributes of the app's widgets to array positions. Each int[] lists the
 * attribute resource ids for one view. Each int constant named ViewName_attr gives that
 * attribute's position in the array, so code that reads styled attributes with the array can fetch
 * a value using the matching constant as its index. The two must stay in step: reordering or
 * inserting into an array shifts every later position, and each constant of that group then has to
 * change with it.
 */
package com.telnelix.yucitest;

public final class ResourceIds {
    /**
     * Groups run one view at a time, each as an array plus its index constants. Within a group the
     * constants are listed by name, not by position, so their values often appear out of order.
     */
    public static final class Styleable {
        /**
         * border_width is first in the array below and border_color second, which is why the color
         * index is 1 and the width index 0.
         */
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
        public static final int[] CircleImageView = {
            R.attr.border_width, R.attr.border_color
        };
        /**
         * A one-attribute group, so numColumns is read at index 0.
         */
        public static final int EaseChatExtendMenu_numColumns = 0;
        public static final int[] EaseChatExtendMenu = {
            R.attr.numColumns
        };
        /**
         * Here the array is declared before its constants, and declaration order has no effect.
         * What counts is that indexes 0 to 3 match the four entries in order.
         */
        public static final int[] EaseChatMessageList = {
            R.attr.msgListMyBubbleBackground, R.attr.msgListOtherBubbleBackground, R.attr.msgListShowUserAvatar, R.attr.msgListShowUserNick
        };
        public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;
        public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;
        public static final int EaseChatMessageList_msgListShowUserAvatar = 2;
        public static final int EaseChatMessageList_msgListShowUserNick = 3;
        /**
         * The letter background and letter color sit at positions 3 and 4, after primary text
         * color at 0, primary text size at 1 and the side bar flag at 2.
         */
        public static final int EaseContactList_ctsListInitialLetterBg = 3;
        public static final int EaseContactList_ctsListInitialLetterColor = 4;
        public static final int EaseContactList_ctsListPrimaryTextColor = 0;
        public static final int EaseContactList_ctsListPrimaryTextSize = 1;
        public static final int EaseContactList_ctsListShowSiderBar = 2;
        public static final int[] EaseContactList = {
            R.attr.ctsListPrimaryTextColor, R.attr.ctsListPrimaryTextSize, R.attr.ctsListShowSiderBar, R.attr.ctsListInitialLetterBg, R.attr.ctsListInitialLetterColor
        };
        /**
         * Colors come first in the array, at positions 0 to 2, and sizes follow at 3 to 5, so the
         * secondary text size index is 4.
         */
        public static final int EaseConversationList_cvsListPrimaryTextColor = 0;
        public static final int EaseConversationList_cvsListPrimaryTextSize = 3;
        public static final int EaseConversationList_cvsListSecondaryTextColor = 1;
        public static final int EaseConversationList_cvsListSecondaryTextSize = 4;
        public static final int EaseConversationList_cvsListTimeTextColor = 2;
        public static final int EaseConversationList_cvsListTimeTextSize = 5;
        public static final int[] EaseConversationList = {
            R.attr.cvsListPrimaryTextColor, R.attr.cvsListSecondaryTextColor, R.attr.cvsListTimeTextColor, R.attr.cvsListPrimaryTextSize, R.attr.cvsListSecondaryTextSize, R.attr.cvsListTimeTextSize
        };
        public static final int EaseEmojiconMenu_bigEmojiconRows = 0;
        public static final int EaseEmojiconMenu_emojiconColumns = 1;
        public static final int[] EaseEmojiconMenu = {
            R.attr.bigEmojiconRows, R.attr.emojiconColumns
        };
        /**
         * switchOpenImage is position 0 even though it is listed second among the constants.
         */
        public static final int EaseSwitchButton_switchCloseImage = 1;
        public static final int EaseSwitchButton_switchOpenImage = 0;
        public static final int EaseSwitchButton_switchStatus = 2;
        public static final int[] EaseSwitchButton = {
            R.attr.switchOpenImage, R.attr.switchCloseImage, R.attr.switchStatus
        };
        /**
         * titleBarTitle leads the array, hence index 0; the background is last at 3.
         */
        public static final int EaseTitleBar_titleBarBackground = 3;
        public static final int EaseTitleBar_titleBarLeftImage = 1;
        public static final int EaseTitleBar_titleBarRightImage = 2;
        public static final int EaseTitleBar_titleBarTitle = 0;
        public static final int[] EaseTitleBar = {
            R.attr.titleBarTitle, R.attr.titleBarLeftImage, R.attr.titleBarRightImage, R.attr.titleBarBackground
        };
        /**
         * content, height, width and the other names here are the app's own attributes under
         * R.attr, not framework ones.
         */
        public static final int HomeButton_content = 1;
        public static final int HomeButton_height = 3;
        public static final int HomeButton_image = 0;
        public static final int HomeButton_orientation = 2;
        public static final int HomeButton_textsize = 5;
        public static final int HomeButton_width = 4;
        public static final int[] HomeButton = {
            R.attr.image, R.attr.content, R.attr.orientation, R.attr.height, R.attr.width, R.attr.textsize
        };
        /**
         * Eleven entries, indexes 0 to 10; pstsTextAllCaps at 10 is the last element of the array.
         */
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
        public static final int[] PagerSlidingTabStrip = {
            R.attr.pstsIndicatorColor, R.attr.pstsUnderlineColor, R.attr.pstsDividerColor, R.attr.pstsIndicatorHeight, R.attr.pstsUnderlineHeight, R.attr.pstsDividerPadding, R.attr.pstsTabPaddingLeftRight, R.attr.pstsScrollOffset, R.attr.pstsTabBackground, R.attr.pstsShouldExpand, R.attr.pstsTextAllCaps
        };
        /**
         * The group keeps the spelling RatingVIew in both the array and the constants, so lookups
         * must use it as written.
         */
        public static final int RatingVIew_number = 2;
        public static final int RatingVIew_size = 1;
        public static final int RatingVIew_spacing = 0;
        public static final int[] RatingVIew = {
            R.attr.spacing, R.attr.size, R.attr.number
        };
        /**
         * Index 0 holds the framework attribute android.R.attr.orientation, marked by the android_
         * prefix in the constant name; the app's own attributes follow from 1.
         */
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] RecyclerView = {
            android.R.attr.orientation, R.attr.layoutManager, R.attr.spanCount, R.attr.reverseLayout, R.attr.stackFromEnd
        };
        /**
         * scaleType at index 0 is again a framework attribute, and the 13 entries run to
         * riv_tile_mode_y at 12. The per-corner radii sit at 2 to 5, right after the shared corner
         * radius at 1.
         */
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_riv_border_color = 7;
        public static final int RoundedImageView_riv_border_width = 6;
        public static final int RoundedImageView_riv_corner_radius = 1;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static final int RoundedImageView_riv_corner_radius_top_left = 2;
        public static final int RoundedImageView_riv_corner_radius_top_right = 3;
        public static final int RoundedImageView_riv_mutate_background = 8;
        public static final int RoundedImageView_riv_oval = 9;
        public static final int RoundedImageView_riv_tile_mode = 10;
        public static final int RoundedImageView_riv_tile_mode_x = 11;
        public static final int RoundedImageView_riv_tile_mode_y = 12;
        public static final int[] RoundedImageView = {
            android.R.attr.scaleType, R.attr.riv_corner_radius, R.attr.riv_corner_radius_top_left, R.attr.riv_corner_radius_top_right, R.attr.riv_corner_radius_bottom_left, R.attr.riv_corner_radius_bottom_right, R.attr.riv_border_width, R.attr.riv_border_color, R.attr.riv_mutate_background, R.attr.riv_oval, R.attr.riv_tile_mode, R.attr.riv_tile_mode_x, R.attr.riv_tile_mode_y
        };
        /**
         * horizontal_spacing is read at 0 and vertical_spacing at 1, matching the array order.
         */
        public static final int TagsLayout_horizontal_spacing = 0;
        public static final int TagsLayout_vertical_spacing = 1;
        public static final int[] TagsLayout = {
            R.attr.horizontal_spacing, R.attr.vertical_spacing
        };
        /**
         * The title style is position 3 and the tab style 4, the reverse of their order among the
         * constants.
         */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static final int[] ViewPagerIndicator = {
            R.attr.vpiCirclePageIndicatorStyle, R.attr.vpiIconPageIndicatorStyle, R.attr.vpiLinePageIndicatorStyle, R.attr.vpiTitlePageIndicatorStyle, R.attr.vpiTabPageIndicatorStyle, R.attr.vpiUnderlinePageIndicatorStyle
        };
        /**
         * The group name starts in lowercase and its constants follow it. Position 0 is
         * backGroundColor and 8 is shape, the last of nine entries.
         */
        public static final int slideswitch_backGroundColor = 0;
        public static final int slideswitch_isOpen = 7;
        public static final int slideswitch_shape = 8;
        public static final int slideswitch_sliderColor = 2;
        public static final int slideswitch_textOff = 6;
        public static final int slideswitch_textOffColor = 4;
        public static final int slideswitch_textOn = 5;
        public static final int slideswitch_textOnColor = 3;
        public static final int slideswitch_themeColor = 1;
        public static final int[] slideswitch = {
            R.attr.backGroundColor, R.attr.themeColor, R.attr.sliderColor, R.attr.textOnColor, R.attr.textOffColor, R.attr.textOn, R.attr.textOff, R.attr.isOpen, R.attr.shape
        };
    }
}
