/*
 * Builds one category's achievement list at runtime inside the achievement_list layout. For each
 * index of the achieved array it adds a row with an icon next to a column holding the title and
 * description, followed by a thin gray separator. Achieved items show the drawable named after the
 * lower-cased id; the others show the locked drawable. All sizes come from one screen-derived
 * factor.
 */
package com.garnolia.jumbline2.lib;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class AchievementsSubActivity extends AnalyticsActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achievements);
		
		DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
		// Geometric mean of the two dpi values times scaledDensity; with xdpi = ydpi = 160 and
		// scaledDensity 1 it is 160, giving a 32 px icon, 3 px padding and a separator whose
		// height truncates from 0.8 to 0 px.
		float inches = (float)Math.sqrt(metrics.xdpi*metrics.ydpi)*metrics.scaledDensity;
		
		LinearLayout achievementList = findViewById(R.id.achievement_list);
		
		final String[] ids = getIntent().getExtras().getStringArray("ids");
		final String[] titles = getIntent().getExtras().getStringArray("titles");
		final String[] descriptions = getIntent().getExtras().getStringArray("descriptions");
		final boolean[] achieved = getIntent().getExtras().getBooleanArray("achieved");
		
		// The loop length comes from achieved, so a shorter titles, descriptions or ids array
		// throws ArrayIndexOutOfBoundsException.
		for (int i=0; i<achieved.length; i++) {
			boolean isAchievedItem = achieved[i];
			
			TextView title = new TextView(getApplicationContext());
			title.setText(titles[i]);
			title.setTextAppearance(getApplicationContext(), android.R.style.TextAppearance_Medium);

			TextView description = new TextView(getApplicationContext());
			description.setText(descriptions[i]);
			description.setTextAppearance(getApplicationContext(), android.R.style.TextAppearance_Small);
			
			LinearLayout whiteSpace = new LinearLayout(getApplicationContext());
			whiteSpace.setOrientation(LinearLayout.VERTICAL);
			whiteSpace.addView(title);
			whiteSpace.addView(description);
			whiteSpace.setPadding((int)(.02*inches), 0, 0, 0);
			
			ImageView image = new ImageView(getApplicationContext());
			image.setAdjustViewBounds(true);
			image.setMinimumHeight((int)(.2*inches));
			image.setMinimumWidth((int)(.2*inches));
			image.setMaxHeight((int)(.2*inches));
			image.setMaxWidth((int)(.2*inches));
			// Locale.ENGLISH keeps lower-casing independent of the device locale; getIdentifier
			// returns 0 when no drawable has that name.
			final int imageid = isAchievedItem ? getResources().getIdentifier(getPackageName()+":drawable/"+ids[i].toLowerCase(Locale.ENGLISH), null, null) :
				R.drawable.locked;
			image.setImageResource(imageid);

			LinearLayout rowContent = new LinearLayout(getApplicationContext());
			rowContent.addView(image);
			rowContent.addView(whiteSpace);
			rowContent.setPadding((int)(.02*inches), (int)(.02*inches), (int)(.02*inches), (int)(.02*inches));
			
			achievementList.addView(rowContent);
			
			View rowSeperator = new View(getApplicationContext());
			rowSeperator.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(.005*inches)));
			rowSeperator.setBackgroundResource(android.R.color.darker_gray);
			achievementList.addView(rowSeperator);
		}		
	}

}
