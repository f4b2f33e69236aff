/*
 * Shows eight best scores as "<n> points": the six classic entries classic5 through
 * classic7expert, plus cloudPop and starTower. Each is read as an int from the launching intent's
 * extras.
 */
package com.garnolia.jumbline2.lib;

import android.os.Bundle;
import android.widget.TextView;

public class HighScoresActivity extends AnalyticsActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores);
		final Bundle b = getIntent().getExtras();
		final TextView classic5 = findViewById(R.id.classic_5_score_label);
		// getInt returns 0 for a missing key, so an absent score shows as "0 points"; the extras
		// Bundle itself must be present.
		classic5.setText(b.getInt("classic5")+" points");
		
		final TextView classic5expert = findViewById(R.id.classic_5_expert_score_label);
		classic5expert.setText(b.getInt("classic5expert")+" points");
		
		final TextView classic6 = findViewById(R.id.classic_6_score_label);
		classic6.setText(b.getInt("classic6")+" points");
		
		final TextView classic6expert = findViewById(R.id.classic_6_expert_score_label);
		classic6expert.setText(b.getInt("classic6expert")+" points");
		
		final TextView classic7 = findViewById(R.id.classic_7_score_label);
		classic7.setText(b.getInt("classic7")+" points");
		
		final TextView classic7expert = findViewById(R.id.classic_7_expert_score_label);
		classic7expert.setText(b.getInt("classic7expert")+" points");
		
		final TextView cloudPop = findViewById(R.id.cloud_pop_score_label);
		cloudPop.setText(b.getInt("cloudPop")+" points");
		
		final TextView starTower = findViewById(R.id.star_tower_score_label);
		starTower.setText(b.getInt("starTower")+" points");
	}
	
}
