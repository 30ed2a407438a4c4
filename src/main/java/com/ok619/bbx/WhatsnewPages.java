package com.ok619.bbx;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.ok619.bbx.core.FlipAnimation;
import com.ok619.bbx.core.MessageHelper;

import java.util.ArrayList;

/**
 * Intro screen that shows three swipeable pages with a row of dot indicators, the first dot marked
 * focused at start. The pager adapter and page-change listener both receive this activity.
 * startbutton plays a one-second flip animation around the screen centre and hands a finishing
 * runnable over through message 15, and the back key takes the same path.
 */
public class WhatsnewPages extends Activity
{

	private ViewGroup dotContainer;
	private ViewGroup rootView;
	private ViewPager pager;
	ArrayList pageViews;
	private ImageView dotView;//小圆圈图标
	ImageView[] dotViews;//小圆圈数组
	
	
	
	@Override
	public void onBackPressed()
	{

		
		// Back does not close the screen at once; it runs the same flip-and-finish sequence as the
		// start button, with a null view.
		startbutton(null);
		return;
	}



	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, which is called further down.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = getLayoutInflater();

		// 绑定引导页数据
		pageViews = new ArrayList();
		pageViews.add(inflater.inflate(R.layout.whatsnew2, null));
		pageViews.add(inflater.inflate(R.layout.whatsnew3, null));
		pageViews.add(inflater.inflate(R.layout.whatsnew4, null));

		// 绑定小圆圈指示数据
		dotViews = new ImageView[pageViews.size()];


		// 绑定whatsnew.xml组件
		rootView = (ViewGroup) inflater.inflate(R.layout.whatsnew, null);
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		dotContainer = (ViewGroup) rootView.findViewById(R.id.viewGroup);


		// 绑定小圆圈指示数据
		for (int i = 0; i < pageViews.size(); i++)
		{
			dotView = new ImageView(this);
			// Each dot is 20 by 20 pixels with 5 pixels of padding on each side, and dotViews[i]
			// belongs to page i.
			dotView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			dotView.setPadding(5, 0, 5, 0);
			dotViews[i] = dotView;

			// 默认选中第一屏
			if (i == 0)
			{
				dotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
			}
			else
			{
				dotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator));
			}

			dotContainer.addView(dotViews[i]);
		}

		setContentView(rootView);

		// 绑定一个适配器到ViewPager
		pager.setAdapter(new WhatsnewPagerAdapter(this));
		pager.setOnPageChangeListener(new WhatsnewPageChangeListener(this));

}

	@Override
	protected void onResume()
	{
		// Message 25 is sent on each resume, before the framework's onResume.
		MessageHelper.sendMessage(25);
		super.onResume();
	}

	public void startbutton(View v)
	{
		// The centre comes from the laid-out root view, so before layout both values are 0.
		float centerX = rootView.getWidth() / 2.0f;
		float centerY = rootView.getHeight() / 2.0f;

		FlipAnimation rotation = new FlipAnimation(centerX, centerY);
		rotation.setDuration(1000);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rootView.startAnimation(rotation);

		// The finishing runnable is handed over through message 15 right after the animation
		// starts.
		MessageHelper.sendMessageWithObject(15, new WhatsnewFinishRunnable(
				this));
	}

}
