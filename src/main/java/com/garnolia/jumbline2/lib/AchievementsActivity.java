/*
 * Shows the achievement category menu for three categories: classic, cloud pop and star tower.
 * onCreate reads four parallel arrays per category from the launching intent's extras (ids,
 * titles, descriptions and achieved flags). Each of the three buttons then opens
 * AchievementsSubActivity with one category's arrays under the shared keys ids, titles,
 * descriptions and achieved. The arrays are read once in onCreate and reused on every click, so
 * new achievement state only appears once this activity is started again with fresh extras.
 */
package com.garnolia.jumbline2.lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class AchievementsActivity extends AnalyticsActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achievements_main);
			
		// The launching intent must carry extras, since they are read directly; within a category
		// the ids, titles and descriptions arrays need at least as many entries as the achieved
		// flags, because the sub-activity indexes all four by the flags' positions.
		final String[] classicIds = getIntent().getExtras().getStringArray("classic_ids");
		final String[] classicTitles = getIntent().getExtras().getStringArray("classic_titles");
		final String[] classicDescriptions = getIntent().getExtras().getStringArray("classic_descriptions");
		final boolean[] classicAchievedFlags = getIntent().getExtras().getBooleanArray("classic_achieved_flags");
		
		final String[] cloudPopIds = getIntent().getExtras().getStringArray("cloud_pop_ids");
		final String[] cloudPopTitles = getIntent().getExtras().getStringArray("cloud_pop_titles");
		final String[] cloudPopDescriptions = getIntent().getExtras().getStringArray("cloud_pop_descriptions");
		final boolean[] cloudPopAchievedFlags = getIntent().getExtras().getBooleanArray("cloud_pop_achieved_flags");

		final String[] starTowerIds = getIntent().getExtras().getStringArray("star_tower_ids");
		final String[] starTowerTitles = getIntent().getExtras().getStringArray("star_tower_titles");
		final String[] starTowerDescriptions = getIntent().getExtras().getStringArray("star_tower_descriptions");
		final boolean[] starTowerAchievedFlags = getIntent().getExtras().getBooleanArray("star_tower_achieved_flags");
		
		// Held in a local so the anonymous listeners can pass the activity as the Intent's
		// context; a bare this inside them would refer to the listener.
		final AchievementsActivity activity = this;
	    
	    // Each click builds a new Intent, so the three buttons differ only in which category's
	    // arrays they pass on.
	    findViewById(R.id.show_classic_category_button).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	final Intent showSubCategory = new Intent(activity, AchievementsSubActivity.class);
	        	showSubCategory.putExtra("ids", classicIds);
	        	showSubCategory.putExtra("titles", classicTitles);
	        	showSubCategory.putExtra("descriptions", classicDescriptions);
	        	showSubCategory.putExtra("achieved", classicAchievedFlags);
	        	startActivity(showSubCategory);
	        }
	    });
	    
	    findViewById(R.id.show_cloud_pop_category_button).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	final Intent showSubCategory = new Intent(activity, AchievementsSubActivity.class);
	        	showSubCategory.putExtra("ids", cloudPopIds);
	        	showSubCategory.putExtra("titles", cloudPopTitles);
	        	showSubCategory.putExtra("descriptions", cloudPopDescriptions);
	        	showSubCategory.putExtra("achieved", cloudPopAchievedFlags);
	        	startActivity(showSubCategory);
	        }
	    });
	    
	    findViewById(R.id.show_star_tower_category_button).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	final Intent showSubCategory = new Intent(activity, AchievementsSubActivity.class);
	        	showSubCategory.putExtra("ids", starTowerIds);
	        	showSubCategory.putExtra("titles", starTowerTitles);
	        	showSubCategory.putExtra("descriptions", starTowerDescriptions);
	        	showSubCategory.putExtra("achieved", starTowerAchievedFlags);
	        	startActivity(showSubCategory);
	        }
	    });

	}

}
