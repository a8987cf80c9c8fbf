/*
 * Home screen fragment: a grid of tiles, each of which starts one activity, plus imageButton6,
 * which asks the host MainActivity to show the side menu. onCreateView inflates activity_main,
 * binds nine views and sends their clicks to onClick, which picks the target by view id. Tile 7 is
 * the only one that depends on LoginService: it opens RegisterActivity when no user is logged in
 * and Main_order otherwise. onActivityCreated then gives imageButton6 its own listener with the
 * same effect.
 */
package com.vallavia.bugentuan.muen.fragent;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.vallavia.bugentuan.MainActivity;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.bk.view.Bk1_Activity;
import com.vallavia.bugentuan.client.view.Client1_Activity;
import com.vallavia.bugentuan.flash.view.FlashMainActivity;
import com.vallavia.bugentuan.gjdz.view.GjdzMain;
import com.vallavia.bugentuan.interpret.view.AsrActivity;
import com.vallavia.bugentuan.island.view.IslandMainActivity;
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.voice.view.SoundRecorder;

/**
 * Home screen grid. Each tile opens a feature screen; tile 4 opens the bigshot routes, tile 5
 * the flash sales, and tile 7 opens registration while no user is logged in.
 */
public class MainFragment extends Fragment implements OnClickListener {

    View view;
    /**
     * Tiles 1 to 5 and 7 to 9 are RelativeLayouts used as buttons, and imageButton6 is the only
     * real ImageButton; the layout's views must have these types or the casts in onCreateView
     * throw.
     */
    RelativeLayout imageButton1, imageButton2, imageButton3, imageButton4,
            imageButton5;
    ImageButton imageButton6;
    RelativeLayout imageButton7, imageButton8, imageButton9;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent drops the layout root's own layout_ attributes; the view is
        // returned as is.
        view = inflater.inflate(R.layout.activity_main, null);

        imageButton6 = (ImageButton) view.findViewById(R.id.imageButton6);
        imageButton1 = (RelativeLayout) view.findViewById(R.id.imageButton1);
        imageButton2 = (RelativeLayout) view.findViewById(R.id.imageButton2);
        imageButton3 = (RelativeLayout) view.findViewById(R.id.imageButton3);
        imageButton4 = (RelativeLayout) view.findViewById(R.id.imageButton4);
        imageButton5 = (RelativeLayout) view.findViewById(R.id.imageButton5);
        imageButton7 = (RelativeLayout) view.findViewById(R.id.imageButton7);
        imageButton8 = (RelativeLayout) view.findViewById(R.id.imageButton8);
        imageButton9 = (RelativeLayout) view.findViewById(R.id.imageButton9);
        imageButton1.setOnClickListener(this);
        imageButton2.setOnClickListener(this);
        imageButton3.setOnClickListener(this);
        imageButton4.setOnClickListener(this);
        imageButton5.setOnClickListener(this);
        imageButton6.setOnClickListener(this);
        imageButton7.setOnClickListener(this);
        imageButton8.setOnClickListener(this);
        imageButton9.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {

        // One Intent is filled by whichever tile case runs; the imageButton6 case leaves it
        // unused.
        Intent i = new Intent();
        switch ((v.getId())) {
            // Tile-to-screen map: 1 GjdzMain, 2 Bk1_Activity, 3 IslandMainActivity, 4
            // Client1_Activity, 5 FlashMainActivity, 8 AsrActivity, 9 SoundRecorder; only tile 7
            // branches.
            case R.id.imageButton1:
                i.setClass(v.getContext(), GjdzMain.class);
                startActivity(i);
                break;
            // Once onActivityCreated has run, imageButton6 clicks go to the listener set there
            // instead of this case; both call showLeft and need the host to be MainActivity.
            case R.id.imageButton6:
                ((MainActivity) (getActivity())).showLeft();
                break;
            case R.id.imageButton2:
                i.setClass(v.getContext(), Bk1_Activity.class);
                startActivity(i);
                break;
            case R.id.imageButton3:
                i.setClass(v.getContext(), IslandMainActivity.class);
                startActivity(i);
                break;
            case R.id.imageButton4:
                i.setClass(v.getContext(), Client1_Activity.class);
                startActivity(i);
                break;
            case R.id.imageButton5:
                i.setClass(v.getContext(), FlashMainActivity.class);
                startActivity(i);
                break;
            // With no user (getUser returns null) the tile opens RegisterActivity; with a user it
            // opens Main_order.
            case R.id.imageButton7:
                if (LoginService.getUser() == null) {
                    i.setClass(v.getContext(), RegisterActivity.class);
                    startActivity(i);
                } else {
                    i.setClass(v.getContext(), Main_order.class);
                    startActivity(i);
                }
                break;
            case R.id.imageButton8:
                i.setClass(v.getContext(), AsrActivity.class);
                startActivity(i);
                break;
            case R.id.imageButton9:
                i.setClass(v.getContext(), SoundRecorder.class);
                startActivity(i);
                break;
        }
    }

    /**
     * Builds a centred dialog from wait_dialog; show() comes before setContentView so the custom
     * layout replaces the AlertDialog's own content. The layout must contain btn_ok, whose click
     * only cancels the dialog.
     */
    private void showExitGameAlert() {
        final AlertDialog dlg = new AlertDialog.Builder(view.getContext())
                .create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.wait_dialog);
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        Button ok = (Button) window.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }

    /**
     * Runs after onCreateView, so imageButton6 is already bound; this replaces the fragment as its
     * click listener with one that makes the same showLeft call.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imageButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) (getActivity())).showLeft();
            }
        });
    }
}
