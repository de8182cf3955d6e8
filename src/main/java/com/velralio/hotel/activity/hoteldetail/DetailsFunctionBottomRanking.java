/*
 * Binds the bottom part of the hotel details page: a ranking banner built from the response's rank
 * list, and a recommended-theme entry built from its recommendation reason. initUI looks up views
 * that updata's binding steps rely on, so it has to run first; bindRankList returns early when the
 * banner view was not found. A single ranking fills one row with its name and rank in one text.
 * Two or three rankings fill separate slots, and pre-draw listeners decide after layout where each
 * slot's rank text goes. Tapping a ranking opens its jump link or routes it by type and records
 * tracking, and tapping the theme records an event and adjusts the search parameters.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.debug.HotelH5DebugHelper;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.RankingListInfo;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.HtmlTagHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部：推荐榜单、主题列表
 */
public class DetailsFunctionBottomRanking extends HotelDetailsModel {
	/**
	 * Request code passed to openWebViewWithArgs when a ranking's jump link is opened.
	 */
	public static int rankingRequestCode = 32;
	private RelativeLayout rankingBannerLayout;
	
	private TextView themeNameView;
	private View themeNameLayout,themeNameClickView;
	private TextView rankingDes1,rankingRank1;
	private TextView rankingDes2,rankingRank2;
	private TextView rankingDes3,rankingRank3;
	private boolean rankingListShown = false;
	/**
	 * Line count of each slot's description, measured in the first pre-draw pass while the view
	 * still shows only the ranking name.
	 */
	private int lineCount1,lineCount2,lineCount3;
	/**
	 * Line count of the same views measured in a later pass, after the inline rank span was set.
	 * It is compared against lineCount1..3.
	 */
	private int lineCount1After,lineCount2After,lineCount3After;
	/**
	 * Per-slot flags for the two-phase check. A measured flag means the name-only line count was
	 * captured and the inline span was set. A reset flag means the description went back to the
	 * bare name and the rank moved to its own view. Because these are fields, they keep their
	 * values across pre-draw passes.
	 */
	private boolean firstLineCountMeasured = false;
	private boolean rankingName1Reset = false;
	private boolean secondLineCountMeasured = false;
	private boolean rankingName2Reset = false;
	private boolean thirdLineCountMeasured = false;
	private boolean rankingName3Reset = false;
	
	public DetailsFunctionBottomRanking(HotelDetailsActivityNew m_hotelDetailsActivity, View root,
			HotelDetailsResponseNew m_hotelDetailsInfo) {
		super(m_hotelDetailsActivity, root, m_hotelDetailsInfo);
	}

	@Override
	public void initUI(boolean isGlobleHotel) {
		// All views are found under rootView. The theme text view sends its clicks to the activity
		// itself, while the separate click area gets its own listener in bindRecReasonTheme.
		rankingBannerLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_details_ranking_banner);
		themeNameLayout = rootView.findViewById(R.id.hotel_details_themename_layout);
		themeNameView = (TextView) rootView.findViewById(R.id.hotel_details_themename);
		themeNameView.setOnClickListener(parentActivity);
		themeNameClickView = rootView.findViewById(R.id.hotel_details_themename_click);
	}
	
	/**
	 * Adds up, in pixels, each visible section's measured height plus a 10dp gap. For example,
	 * where 10dp is 30px, a visible 120px banner and a hidden theme give 150. getMeasuredHeight is
	 * 0 before the view is measured, so the result means little until layout has run.
	 */
	public float getBannerHeight() {
		float bannerHeight = 0;
		if(rankingBannerLayout != null && rankingBannerLayout.getVisibility() == View.VISIBLE) {
			bannerHeight += parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
			bannerHeight += rankingBannerLayout.getMeasuredHeight();
		}
		
		if(themeNameLayout != null && themeNameLayout.getVisibility() == View.VISIBLE) {
			bannerHeight += parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
			bannerHeight += themeNameLayout.getMeasuredHeight();
		}
		
		return bannerHeight;
	}

	@Override
	public void updata(HotelDetailsResponseNew m_hotelDetailsInfo) {
		// Both bind methods read the m_hotelDetailsInfo field from the base model rather than the
		// parameter. Rankings are bound first; the two parts are independent, and each has its own
		// guards.
		bindRankList();
		bindRecReasonTheme();
	}

	/**
	 * Shows the quoted theme only when the response has a non-blank theme name and the hotel is
	 * not global. Otherwise the theme layout keeps the visibility it already had.
	 */
	private void bindRecReasonTheme() {
		if(m_hotelDetailsInfo == null) {
			return;
		}
		
		if(rootView == null) {
			return;
		}
		
		if(m_hotelDetailsInfo.getRecReason() == null) {
			return;
		}
		
		if(HotelUtils.isNotBlank(m_hotelDetailsInfo.getRecReason().getThemeName())&&!parentActivity.isGlobalHotel()) {// 新国际线隐藏
			
			// The name is wrapped in curly double quotes, so a theme named X shows as “X”.
			themeNameView.setText("“" + m_hotelDetailsInfo.getRecReason().getThemeName() + "”");
			if (parentActivity.isGlobalHotel()) {
				themeNameLayout.setVisibility(View.GONE);
			} else {
				themeNameLayout.setVisibility(View.VISIBLE);
			}
			// The listener sits on the click area, not on the text view. It records the tap under
			// the hotel id through both trackEvent overloads, key/value and InfoEvent, and then
			// applies the theme's id and name.
			themeNameClickView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 点击事件打点
					HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage",
							"torecommendedlist", "hid", m_hotelDetailsInfo.getId());
					InfoEvent event = new InfoEvent();
					event.put("hid", m_hotelDetailsInfo.getId());
				    HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "torecommendedlist", event);
				    
					applyCityToSearchParams(m_hotelDetailsInfo.getRecReason().getThemeId(),m_hotelDetailsInfo.getRecReason().getThemeName());
				}
			});
		}
		
	}
	
	@Override
	public void refresh() {
		
	}

	@Override
	public void initListener() {
		
	}
	
	private void bindRankList() {
		if(rankingBannerLayout == null) {
			return;
		}

		// A list with one entry uses the single-row layout with the rank inline; two or more go to
		// the slot list. A null or empty list leaves the banner's visibility unchanged.
		final List<RankingListInfo> rankList = m_hotelDetailsInfo.getRankList();
		if(rankList == null || rankList.size() <= 0) {
		} else {
			if(rankList.size()==1){
				bindSingleRanking(rankList.get(0));
			}else {
				bindRankingList(rankList);
			}
		}
		
	}

	/**
	 * Builds a one-element theme id list and makes sure the search params carry a city. If the
	 * activity returns no params, a new HotelSearchParam is created, and an empty CityID is filled
	 * from the hotel details. Nothing is filled while m_hotelDetailsInfo is null.
	 */
	private void applyCityToSearchParams(int themeId,String regionName) {
		ArrayList<Integer> themeIds = new ArrayList<Integer>();
		themeIds.add(themeId);
		HotelSearchParam params = parentActivity.getHotelSearchParams();
		if (m_hotelDetailsInfo != null) {
			if(params == null) {
				params = new HotelSearchParam();
			}
			if(TextUtils.isEmpty(params.CityID)) {
				params.CityID = m_hotelDetailsInfo.getCityId();
			}
		} 
	}
	

	/**
	 * A non-blank jump link takes priority: it opens in a web view after its host passes through
	 * the debug preference replacement. Without a link, only type 1 is passed to
	 * handleRankingLink. Tracking for types 2 and 3 runs after either path, so a linked type-2
	 * ranking still records its event.
	 */
	private void openRankingInfo(final RankingListInfo ranking) {
		if (ranking == null) {
			return;
		}
		String jumpLink = ranking.getJumpLink();
		if(HotelUtils.isNotBlank(jumpLink)) {
			HotelUtils.openWebViewWithArgs(parentActivity,
					HotelH5DebugHelper.replaceH5HostByPref(jumpLink), "", rankingRequestCode,
					false, false);
		} else if(ranking.getType() == 1) { // 热销榜
			handleRankingLink(ranking);
		}

		if (ranking.getType() == 2) {
			HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage",
					"ctripRanking");
		} else if (ranking.getType() == 3) {
			HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage",
					"ctripRankingType2");
		}
	}
	
	/**
	 * Shows the banner and the single-ranking row and makes the whole row open this ranking. The
	 * description reads name + 第 + rank + 名, with the custom myfont tags parsed by HtmlTagHandler.
	 */
	private void bindSingleRanking(final RankingListInfo info){
		rankingBannerLayout.setVisibility(View.VISIBLE);
		
		RelativeLayout layout =(RelativeLayout) rootView.findViewById(R.id.ih_hotel_detail_ranking);
		layout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openRankingInfo(info);
			}
		});
		
		AppCompatTextView rankingDes = (AppCompatTextView) rootView.findViewById(R.id.ih_hotel_detail_ranking_des);
		ImageView rankingIcon = (ImageView) rootView.findViewById(R.id.ih_hotel_detail_ranking_icon);
		
		String rankName = info.getName()+"第";
		String rankIndex = info.getRank()+"";
        Spanned rankSpan = Html.fromHtml("<myfont></myfont>" + "<myfont color='#7d613e' >" + rankName + "</myfont>" + "<myfont color='#ff9300'  style='1'>" + rankIndex
                + "</myfont><myfont color='#7d613e' style='0'>名</myfont>", null, new HtmlTagHandler(parentActivity, "myfont"));
		rankingDes.setText(rankSpan);
		// A rank of 0 or below replaces the span with the bare name, so rank 0 shows only the
		// name, not 第0名.
		if(info.getRank() <= 0){
			rankingDes.setText(info.getName());
		}
		// Only types 1 to 3 set an icon; any other type leaves the icon's background unchanged.
		if(info.getType() == 1){
			rankingIcon.setBackgroundResource(R.drawable.ih_hotel_detail_rexiaobang);
		} else if (info.getType() == 2) {
			rankingIcon.setBackgroundResource(R.drawable.ih_hotel_detail_zhenhuixuan);
		} else if (info.getType() == 3) {
			rankingIcon.setBackgroundResource(R.drawable.ih_hotel_detail_shehuabang);
		}
	}

	/**
	 * Fills slots 0, 1 and 2 from the list. Each slot has its own icon, description, rank view and
	 * layout, found by id. The slot's fields are assigned only when the loop reaches that index.
	 */
	private void bindRankingList(final List<RankingListInfo> rankList){
		rankingBannerLayout.setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.ih_hotel_detail_ranking_list).setVisibility(View.VISIBLE);
		
		for(int i=0;i<rankList.size();i++){
			int textSize;
			int horSpace;
			// Exactly two rankings get 13sp text and an 8dp gap; otherwise slots get 12sp and 4dp.
			// For example, three rankings give 12sp text and a 4dp left margin on slots 1 and 2,
			// converted to pixels by dip2px.
			if(rankList.size() ==2){
				textSize = 13;
				horSpace = HotelUtils.dip2px(parentActivity, 8.0F);
			} else {
				textSize = 12;
				horSpace = HotelUtils.dip2px(parentActivity, 4.0F);
			}
			
			RelativeLayout layout = null;
			ImageView rankingIcon = null;

			
			if(i==0){
				rankingIcon = (ImageView) rootView.findViewById(R.id.ih_hotel_detail_ranking_icon1);
				rankingDes1 = (TextView) rootView.findViewById(R.id.ih_hotel_detail_ranking_des1);
				rankingRank1 = (TextView) rootView.findViewById(R.id.ih_hotel_detail_ranking_rank1);
				layout =(RelativeLayout) rootView.findViewById(R.id.ih_hotel_detail_ranking_layout1);
				layout.setVisibility(View.VISIBLE);
				rankingDes1.setText(rankList.get(i).getName());
				rankingDes1.setTextSize(textSize);
				setRankText(rankingRank1,textSize,rankList.get(i));
			}
			 
			
			if(i==1){
				rankingIcon = (ImageView) rootView.findViewById(R.id.ih_hotel_detail_ranking_icon2);
				rankingDes2 = (TextView) rootView.findViewById(R.id.ih_hotel_detail_ranking_des2);
				rankingRank2 = (TextView) rootView.findViewById(R.id.ih_hotel_detail_ranking_rank2);
				layout =(RelativeLayout) rootView.findViewById(R.id.ih_hotel_detail_ranking_layout2);
				layout.setVisibility(View.VISIBLE);

				// Slots 1 and 2 get weight 1, fill the row height, and take horSpace as their left
				// margin to sit apart from the slot before them. Slot 0 keeps the layout params
				// from its XML.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			            LinearLayout.LayoutParams.FILL_PARENT,
			            LinearLayout.LayoutParams.FILL_PARENT,
			            1);
			    
				params.setMargins(horSpace,0,0,0);

			    layout.setLayoutParams(params);
			    
			    rankingDes2.setText(rankList.get(i).getName());
			    rankingDes2.setTextSize(textSize);
			    setRankText(rankingRank2,textSize,rankList.get(i));
			}
			if(i==2){
				rankingIcon = (ImageView) rootView.findViewById(R.id.ih_hotel_detail_ranking_icon3);
				rankingDes3 = (TextView) rootView.findViewById(R.id.ih_hotel_detail_ranking_des3);
				rankingRank3 = (TextView) rootView.findViewById(R.id.ih_hotel_detail_ranking_rank3);
				layout =(RelativeLayout) rootView.findViewById(R.id.ih_hotel_detail_ranking_layout3);
				layout.setVisibility(View.VISIBLE);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			            LinearLayout.LayoutParams.FILL_PARENT,
			            LinearLayout.LayoutParams.FILL_PARENT,
			            1);
			    
				params.setMargins(horSpace,0,0,0);

			    layout.setLayoutParams(params);
				
			    rankingDes3.setText(rankList.get(i).getName());
			    rankingDes3.setTextSize(textSize);
			    setRankText(rankingRank3,textSize,rankList.get(i));
			}
			
			// The icon is chosen by ranking type once the slot's views are found.
			setRankIcon(rankingIcon,rankList.get(i));
			
			// Copied into a final local so each slot's click listener opens its own ranking.
			final int index = i;
			layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					openRankingInfo(rankList.get(index));
				}
			});
			
			// Decides whether the rank can share the description's text. The first pass with a
			// nonzero line count records the name-only lines and, if rank > 0, sets name第N名. The
			// next pass compares line counts: an equal count means the combined text fits, so the
			// separate rank view is hidden. A different count puts the bare name back and shows
			// the rank view.
			if (rankingDes1 != null) {
				rankingDes1.getViewTreeObserver().addOnPreDrawListener(
						new ViewTreeObserver.OnPreDrawListener() {
							@Override
							public boolean onPreDraw() {
								// 在此进行获得相关控件的长宽的操作
								if (rankingDes1.getLineCount() != 0) {// 获取不到就等于0
									if (!firstLineCountMeasured) {// 只是第一次得到控制于行数，后面又做设置的话，这次取到的值就是第一次的值，不正确
										lineCount1 = rankingDes1.getLineCount();
										firstLineCountMeasured = true;
										if (rankList.get(0).getRank() > 0) {
											String rankName = rankList.get(0).getName() + "第";
											String rankIndex = rankList.get(0).getRank() + "";
											Spanned rankSpan = Html
													.fromHtml("<myfont></myfont>"
															+ "<myfont color='#7d613e' >"
															+ rankName
															+ "</myfont>"
															+ "<myfont color='#ff9300'  style='1'>"
															+ rankIndex
															+ "</myfont><myfont color='#7d613e' style='0'>名</myfont>",
															null, new HtmlTagHandler(
																	parentActivity,
																	"myfont"));
											rankingDes1.setText(rankSpan);
										}
								        
									} else {
										lineCount1After = rankingDes1.getLineCount();
										if (!rankingName1Reset) {
											// For example, a name on one line that wraps to two
											// once 第3名 is added gives 1 against 2. The text then
											// reverts to the name, and rankingRank1 becomes
											// visible.
											if (lineCount1 == lineCount1After) {

													rankingRank1
															.setVisibility(View.GONE);
												
											} else {
												// 只显示榜单名称，第几名在下一行显示
												rankingDes1
														.setText(rankList.get(0).getName());
												rankingRank1
														.setVisibility(View.VISIBLE);
												rankingName1Reset = true;
											}
										}


										// The listener is removed only in the second pass, so the
										// text set in the first pass is measured before the
										// listener goes away.
										rankingDes1
												.getViewTreeObserver()
												.removeOnPreDrawListener(this);
									}

								}
								// Returning true lets every frame draw; the new text from setText
								// is measured in a later pass.
								return true;
							}
						});
			}
			
			// Same two-phase check for slot 1, with its own counts and flags, reading
			// rankList.get(1). rankingDes2 is first assigned when the loop reaches index 1.
			if (rankingDes2 != null) {
				rankingDes2.getViewTreeObserver().addOnPreDrawListener(
						new ViewTreeObserver.OnPreDrawListener() {
							@Override
							public boolean onPreDraw() {
								// 在此进行获得相关控件的长宽的操作
								if (rankingDes2.getLineCount() != 0) {// 获取不到就等于0
									if (!secondLineCountMeasured) {// 只是第一次得到控制于行数，后面又做设置的话，这次取到的值就是第一次的值，不正确
										lineCount2 = rankingDes2.getLineCount();
										secondLineCountMeasured = true;
										if (rankList.get(1).getRank() > 0) {
											String rankName = rankList.get(1).getName() + "第";
											String rankIndex = rankList.get(1).getRank() + "";
											Spanned rankSpan = Html
													.fromHtml("<myfont></myfont>"
															+ "<myfont color='#7d613e' >"
															+ rankName
															+ "</myfont>"
															+ "<myfont color='#ff9300'  style='1'>"
															+ rankIndex
															+ "</myfont><myfont color='#7d613e' style='0'>名</myfont>",
															null, new HtmlTagHandler(
																	parentActivity,
																	"myfont"));
											rankingDes2.setText(rankSpan);
										}
								        
									} else {
										lineCount2After = rankingDes2.getLineCount();
										if (!rankingName2Reset) {
											if (lineCount2 == lineCount2After) {

													rankingRank2
															.setVisibility(View.GONE);
												
											} else {
												// 只显示榜单名称，第几名在下一行显示
												rankingDes2
														.setText(rankList.get(1).getName());
												rankingRank2
														.setVisibility(View.VISIBLE);
												rankingName2Reset = true;
											}
										}


										rankingDes2
												.getViewTreeObserver()
												.removeOnPreDrawListener(this);
									}

								}
								return true;
							}
						});
			}
			
			// Same two-phase check for slot 2, reading rankList.get(2) and using the third set of
			// counts and flags.
			if (rankingDes3 != null) {
				rankingDes3.getViewTreeObserver().addOnPreDrawListener(
						new ViewTreeObserver.OnPreDrawListener() {
							@Override
							public boolean onPreDraw() {
								// 在此进行获得相关控件的长宽的操作
								if (rankingDes3.getLineCount() != 0) {// 获取不到就等于0
									if (!thirdLineCountMeasured) {// 只是第一次得到控制于行数，后面又做设置的话，这次取到的值就是第一次的值，不正确
										lineCount3 = rankingDes3.getLineCount();
										thirdLineCountMeasured = true;
										if (rankList.get(2).getRank() > 0) {
											String rankName = rankList.get(2).getName() + "第";
											String rankIndex = rankList.get(2).getRank() + "";
											Spanned rankSpan = Html
													.fromHtml("<myfont></myfont>"
															+ "<myfont color='#7d613e' >"
															+ rankName
															+ "</myfont>"
															+ "<myfont color='#ff9300'  style='1'>"
															+ rankIndex
															+ "</myfont><myfont color='#7d613e' style='0'>名</myfont>",
															null, new HtmlTagHandler(
																	parentActivity,
																	"myfont"));
											rankingDes3.setText(rankSpan);
										}
								        
									} else {
										lineCount3After = rankingDes3.getLineCount();
										if (!rankingName3Reset) {
											if (lineCount3 == lineCount3After) {

													rankingRank3
															.setVisibility(View.GONE);
												
											} else {
												// 只显示榜单名称，第几名在下一行显示
												rankingDes3
														.setText(rankList.get(2).getName());
												rankingRank3
														.setVisibility(View.VISIBLE);
												rankingName3Reset = true;
											}
										}


										rankingDes3
												.getViewTreeObserver()
												.removeOnPreDrawListener(this);
									}

								}
								return true;
							}
						});
			}
			
		}
	}
	
	/**
	 * Maps types 1, 2 and 3 to their drawables; other types leave the background unchanged.
	 */
	private void setRankIcon(final ImageView icon,RankingListInfo info){
		if(info.getType() == 1){
			icon.setBackgroundResource(R.drawable.ih_hotel_detail_rexiaobang);
		} else if (info.getType() == 2) {
			icon.setBackgroundResource(R.drawable.ih_hotel_detail_zhenhuixuan);
		} else if (info.getType() == 3) {
			icon.setBackgroundResource(R.drawable.ih_hotel_detail_shehuabang);
		}
	}
	
	/**
	 * Text for the separate rank view. It is hidden for a rank of 0 or below. Otherwise it shows
	 * 第N名 through the myfont tag handler, so rank 5 gives 第5名, at the slot's text size in sp.
	 */
	private void setRankText(TextView rankText,int textSize,RankingListInfo rankingListInfo){
		if(rankingListInfo.getRank() <= 0) {
			rankText.setVisibility(View.GONE);
		} else {
			rankText.setVisibility(View.VISIBLE);
	        String rankName = "第";
			String rankIndex = rankingListInfo.getRank()+"";
	        Spanned rankSpan = Html.fromHtml("<myfont></myfont>" + "<myfont color='#7d613e' >" + rankName + "</myfont>" + "<myfont color='#ff9300'  style='1'>" + rankIndex
	                + "</myfont><myfont color='#7d613e' style='0'>名</myfont>", null, new HtmlTagHandler(parentActivity, "myfont"));
			rankText.setText(rankSpan);
			rankText.setTextSize(textSize);
		}
	}
	
	/**
	 * Receives type 1 rankings that have no jump link.
	 */
	private void handleRankingLink(RankingListInfo rankinfo) {
	}
}
