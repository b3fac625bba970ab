/*
 * Displays a palette of sixteen sample colours. Each TextView from activity_main9 gets a fixed
 * ARGB text colour and the English name of that colour as its text. No listener or preference
 * write is attached in this code, so nothing here records a choice. Window styling follows the
 * same API 21 to 34 rule as the picker screens.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import ui.WindowStyler;

public class Main9Activity extends ComponentActivity {

    /**
     * The fields are named tv but the layout ids are tc (tv1 binds R.id.tc1). The number 6 and the
     * number 16 have neither a field nor a lookup.
     */
    public TextView tv1;
    public TextView tv2;
    public TextView tv3;
    public TextView tv4;
    public TextView tv5;
    public TextView tv7;
    public TextView tv8;
    public TextView tv9;
    public TextView tv10;
    public TextView tv11;
    public TextView tv12;
    public TextView tv13;
    public TextView tv14;
    public TextView tv15;
    public TextView tv17;
    public TextView tv18;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main9);

        // стиль окна только для API 21-34
        int v=Build.VERSION.SDK_INT;
        // The exclusive bounds mean the styler runs only for SDK_INT 21 through 34.
        if((v>20)&&(v<35)){
            WindowStyler.apply(getWindow());
        }


        tv1=(TextView)findViewById(R.id.tc1);
        tv2=(TextView)findViewById(R.id.tc2);
        tv3=(TextView)findViewById(R.id.tc3);
        tv4=(TextView)findViewById(R.id.tc4);
        tv5=(TextView)findViewById(R.id.tc5);
        tv7=(TextView)findViewById(R.id.tc7);
        tv8=(TextView)findViewById(R.id.tc8);
        tv9=(TextView)findViewById(R.id.tc9);
        tv10=(TextView)findViewById(R.id.tc10);
        tv11=(TextView)findViewById(R.id.tc11);
        tv12=(TextView)findViewById(R.id.tc12);
        tv13=(TextView)findViewById(R.id.tc13);
        tv14=(TextView)findViewById(R.id.tc14);
        tv15=(TextView)findViewById(R.id.tc15);
        tv17=(TextView)findViewById(R.id.tc17);
        tv18=(TextView)findViewById(R.id.tc18);


        // цвета в формате ARGB с непрозрачной альфой
        tv1.setTextColor(0xFFFFFFFF);
        tv1.setText("White");
        tv2.setTextColor(0xFFFFFF11);
        tv2.setText("Yellow");
        // Each int is 0xAARRGGBB; here alpha is FF, red FF, green D7 and blue 00. Writing 0xFFD700
        // without the alpha byte would leave alpha 00 and make the text fully transparent.
        tv3.setTextColor(0xFFFFD700);
        tv3.setText("Gold");
        tv4.setTextColor(0xFFDDDDDD);
        tv4.setText("Light Gray");
        tv5.setTextColor(0xFF00FF00);
        tv5.setText("Green");
        tv7.setTextColor(0xFF00CC00);
        tv7.setText("Dark Green");
        tv8.setTextColor(0xFF00FFFF);
        tv8.setText("Cyan");
        tv9.setTextColor(0xFF00CCCC);
        tv9.setText("Dark Cyan");
        tv10.setTextColor(0xFF0000FF);
        tv10.setText("Blue");
        tv11.setTextColor(0xFFFF0000);
        tv11.setText("Red");
        tv12.setTextColor(0xFF000000);
        tv12.setText("Black");
        tv13.setTextColor(0xFF888888);
        tv13.setText("Gray");
        tv14.setTextColor(0xFFFF00FF);
        tv14.setText("Purple");
        tv15.setTextColor(0xFF8B4513);
        tv15.setText("Brown");
        tv17.setTextColor(0xFFDEB887);
        tv17.setText("Burlywood");
        // The label is set independently of the colour value, so keep both lines in step when
        // editing a swatch; nothing derives one from the other.
        tv18.setTextColor(0xFFAA33FF);
        tv18.setText("Pink");

    }
}
