package allavel.photo.frame.pro;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.util.MActivity;
import allavel.photo.frame.pro.util.PrefManager;

/**
 * Settings: the number of gallery columns, stored at once and used when the gallery next opens.
 */
public class SettingActivity extends MActivity {

    private static final int MIN_COLUMNS = 2;
    private static final int MAX_COLUMNS = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        final PrefManager pref = new PrefManager(this);
        RadioGroup rgColumns = (RadioGroup) findViewById(R.id.rg_columns);
        for (int columns = MIN_COLUMNS; columns <= MAX_COLUMNS; columns++) {
            RadioButton rbColumns = new RadioButton(this);
            // The id is the column count, so the checked id is the value to store.
            rbColumns.setId(columns);
            rbColumns.setText(String.valueOf(columns));
            rgColumns.addView(rbColumns);
        }
        rgColumns.check(pref.getNoOfGridColumns());
        rgColumns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                pref.setNoOfGridColumns(checkedId);
            }
        });
    }
}
