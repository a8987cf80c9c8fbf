/*
 * Side menu fragment that shows the login state and opens feature screens from nine menu rows and
 * the avatar button. onCreateView binds the views and sends all their clicks to onClick. onClick
 * clears the highlight on the row held in old_r, highlights the tapped row and starts an activity.
 * Rows 2 to 5 and the avatar open RegisterActivity when LoginService reports no user. setuserImg
 * fills the label and avatar from the current user through ImageDownLoader; it runs on every
 * resume and once more two seconds after the view is built. The host must be MainActivity, since
 * row 1 casts to it to call showLeft.
 */
package com.vallavia.bugentuan.muen.fragent;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.MainActivity;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.bk.util.ImageDownLoader.onImageLoaderListener;
import com.vallavia.bugentuan.interpret.view.AsrActivity;
import com.vallavia.bugentuan.muen.view.Main2_partyFragment;
import com.vallavia.bugentuan.muen.view.Main3_addressFragment;
import com.vallavia.bugentuan.muen.view.Main4_passwordFragment;
import com.vallavia.bugentuan.muen.view.Main5_aboutFragment;
import com.vallavia.bugentuan.muen.view.Main6_saowenFragment;
import com.vallavia.bugentuan.muen.view.Main_person_Fragment;
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.util.Im_phone;

public class LeftFragment extends Fragment implements OnClickListener {

    View view;

    /**
     * Menu rows; all nine get this fragment as click listener, and a tapped row is given the
     * muen_but_bj background as its highlight.
     */
    RelativeLayout relativeLayout1, relativeLayout2, relativeLayout3,
            relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7,
            relativeLayout8, relativeLayout9;
    /**
     * Row currently highlighted; onClick clears its background before anything else, so at most
     * one row carries the highlight at a time. It starts as relativeLayout1, and the avatar button
     * never changes it.
     */
    RelativeLayout old_r;
    /**
     * Login-state label, written only by setuserImg.
     */
    TextView textView1;
    /**
     * imageButton1 shows the avatar and opens the account screen; imageView26 is only read for its
     * width, which setuserImg uses as the avatar's side length.
     */
    ImageView imageButton1, imageView26;

    /**
     * Shared loader from ImageDownLoader.getImageDownLoader; setuserImg uses it both to fetch the
     * avatar and to read its cache.
     */
    ImageDownLoader mImageDownLoader;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied; the view is returned to the fragment manager as is.
        view = inflater.inflate(R.layout.menufirst, null);

        mImageDownLoader = ImageDownLoader.getImageDownLoader(view
                .getContext());

        imageButton1 = (ImageView) view.findViewById(R.id.imageButton1);
        imageView26 = (ImageView) view.findViewById(R.id.imageView26);
        relativeLayout1 = (RelativeLayout) view
                .findViewById(R.id.relativeLayout1);
        relativeLayout2 = (RelativeLayout) view
                .findViewById(R.id.relativeLayout2);
        relativeLayout3 = (RelativeLayout) view
                .findViewById(R.id.relativeLayout3);
        relativeLayout4 = (RelativeLayout) view
                .findViewById(R.id.relativeLayout4);
        relativeLayout5 = (RelativeLayout) view
                .findViewById(R.id.relativeLayout5);
        relativeLayout6 = (RelativeLayout) view
                .findViewById(R.id.relativeLayout6);
        relativeLayout7 = (RelativeLayout) view
                .findViewById(R.id.relativeLayout7);
        relativeLayout8 = (RelativeLayout) view
                .findViewById(R.id.relativeLayout8);
        relativeLayout9 = (RelativeLayout) view.findViewById(R.id.relativeLayout9);

        textView1 = (TextView) view.findViewById(R.id.textView1);
        // Row 1 counts as selected at start, so the first tap on any row clears row 1's
        // background.
        old_r = relativeLayout1;

        imageButton1.setOnClickListener(this);
        relativeLayout1.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
        relativeLayout3.setOnClickListener(this);
        relativeLayout4.setOnClickListener(this);
        relativeLayout5.setOnClickListener(this);
        relativeLayout6.setOnClickListener(this);
        relativeLayout7.setOnClickListener(this);
        relativeLayout8.setOnClickListener(this);
        relativeLayout9.setOnClickListener(this);

        // The Handler is created on the thread running onCreateView, the main thread, so the
        // delayed setuserImg also runs there and may touch views.
        Handler  handler=new Handler();
        Runnable updateThread =new Runnable(){
            public void run() {
                setuserImg();}
        };
        handler.postDelayed(updateThread, 2000);// refresh the user info once the layout has been measured
        return view;
    }

    @Override
    public void onClick(View v) {

        // One Intent is filled by whichever case needs it; row 1, row 8 and the dialog branch of
        // row 5 start nothing with it.
        Intent i = new Intent();
        if (old_r != null) {
            old_r.setBackgroundResource(android.R.color.transparent);
        }
        switch ((v.getId())) {
            // Row 1 starts no screen and only calls showLeft on the host; the cast throws
            // ClassCastException if the host is any other activity.
            case R.id.relativeLayout1:
                old_r = relativeLayout1;
                relativeLayout1.setBackgroundResource(R.drawable.muen_but_bj);
                ((MainActivity) (getActivity())).showLeft();
                break;
            // The avatar sets no highlight and leaves old_r unchanged, so after tapping it no row
            // is highlighted until a row is tapped.
            case R.id.imageButton1:
                if (LoginService.getUser() == null) {
                    i.setClass(v.getContext(), RegisterActivity.class);
                    startActivity(i);
                } else {
                    i.setClass(v.getContext(), Main_person_Fragment.class);
                    startActivity(i);
                }
                break;
            // Rows 2 to 5 and the avatar share one rule: with no logged-in user (getUser returns
            // null) they open RegisterActivity instead of their own screen.
            case R.id.relativeLayout2:
                old_r = relativeLayout2;
                relativeLayout2.setBackgroundResource(R.drawable.muen_but_bj);
                if (LoginService.getUser() == null) {
                    i.setClass(v.getContext(), RegisterActivity.class);
                    startActivity(i);
                } else {
                    i.setClass(v.getContext(), Main_order.class);
                    startActivity(i);
                }
                break;
            case R.id.relativeLayout3:
                old_r = relativeLayout3;
                relativeLayout3.setBackgroundResource(R.drawable.muen_but_bj);
                if (LoginService.getUser() == null) {
                    i.setClass(v.getContext(), RegisterActivity.class);
                    startActivity(i);
                } else {
                    i.setClass(v.getContext(), Main2_partyFragment.class);
                    startActivity(i);
                }
                break;
            case R.id.relativeLayout4:
                old_r = relativeLayout4;
                relativeLayout4.setBackgroundResource(R.drawable.muen_but_bj);
                if (LoginService.getUser() == null) {
                    i.setClass(v.getContext(), RegisterActivity.class);
                    startActivity(i);
                } else {
                    i.setClass(v.getContext(), Main3_addressFragment.class);
                    startActivity(i);
                }
                break;
            // Rows 6, 7 and 9 open their screen with no login check.
            case R.id.relativeLayout7:
                old_r = relativeLayout7;
                relativeLayout7.setBackgroundResource(R.drawable.muen_but_bj);
                i.setClass(v.getContext(), Main6_saowenFragment.class);
                startActivity(i);
                break;
            case R.id.relativeLayout5:
                old_r = relativeLayout5;
                relativeLayout5.setBackgroundResource(R.drawable.muen_but_bj);
                if (LoginService.getUser() == null) {
                    i.setClass(v.getContext(), RegisterActivity.class);
                    startActivity(i);
                } else {
                    // A logged-in user whose getWeibo() is non-null gets the pass_dialog popup
                    // instead of the password screen.
                    if (LoginService.getUser().getWeibo() != null)
                        showExitGameAlert();
                    else {
                        i.setClass(v.getContext(), Main4_passwordFragment.class);
                        startActivity(i);
                    }
                }
                break;
            case R.id.relativeLayout6:
                old_r = relativeLayout6;
                relativeLayout6.setBackgroundResource(R.drawable.muen_but_bj);
                i.setClass(v.getContext(), Main5_aboutFragment.class);
                startActivity(i);
                break;
            case R.id.relativeLayout8:
                old_r = relativeLayout8;
                relativeLayout8.setBackgroundResource(R.drawable.muen_but_bj);
                // Row 8 starts no activity; it passes the click's context to
                // Im_phone.showExitGameAlert.
                Im_phone.showExitGameAlert(v.getContext());
                break;
            case R.id.relativeLayout9:
                old_r = relativeLayout9;
                relativeLayout9.setBackgroundResource(R.drawable.muen_but_bj);
                i.setClass(v.getContext(), AsrActivity.class);
                startActivity(i);
                break;
        }
    }

    /**
     * Refreshes the header on every resume, so a login or logout done in another activity shows up
     * on return to the menu.
     */
    public void onResume() {
        super.onResume();
        setuserImg();
    }

    /**
     * Rebuilds the header from LoginService.getUser(): the label first, then the avatar. With no
     * user, the default muen_user drawable and the not-logged-in text are set.
     */
    private void setuserImg() {
        if (LoginService.getUser() != null) {
            // A null or empty nickname both fall back to the generic logged-in text; for example,
            // nickname "" gives that text and nickname "abc" gives "abc".
            if (LoginService.getUser().getNickname() != null) {
                if (LoginService.getUser().getNickname().length() == 0) {
                    textView1.setText("已登录");
                } else {
                    textView1.setText(LoginService.getUser().getNickname());
                }
            } else {
                textView1.setText("已登录");
            }
            // With no image URL the avatar keeps whatever it showed before; only the no-user
            // branch resets it to the default drawable.
            if (LoginService.getUser().getImage() != null) {
                // Square side taken from imageView26's width, e.g. 96 px gives a 96×96 avatar.
                // Before the first layout pass getWidth() is 0, giving a 0×0 avatar, and the
                // delayed call from onCreateView repeats this once laid out. New params carry no
                // layout rules, so any positioning rules from the XML on imageButton1 are dropped,
                // and its parent must be a RelativeLayout.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        imageView26.getWidth(), imageView26.getWidth());

                imageButton1.setLayoutParams(params);
                // Three steps write the avatar and each later one wins: the bitmap returned here,
                // the cached copy read below, and the listener's result whenever the loader calls
                // it.
                Bitmap bitmap = mImageDownLoader.downloadImage(LoginService
                                .getUser().getImage(), 48,
                        new onImageLoaderListener() {

                            @Override
                            public void onImageLoader(Bitmap bitmap, String url) {
                                if (imageButton1 != null && bitmap != null) {
                                    imageButton1.setImageBitmap(bitmap);
                                } else {
                                    imageButton1.setImageDrawable(view
                                            .getContext().getResources()
                                            .getDrawable(R.drawable.muen_user));
                                }
                            }
                        });
                // Immediate result: a null return shows the default drawable until the cache
                // lookup below or the listener replaces it.
                if (imageButton1 != null && bitmap != null) {
                    imageButton1.setImageBitmap(bitmap);
                } else {
                    imageButton1.setImageDrawable(view.getContext()
                            .getResources()
                            .getDrawable(R.drawable.muen_user));
                }
                // Cache read with the same size 48 and a scale of 1f; only a non-null hit
                // overrides the image set above.
                bitmap = mImageDownLoader.showCacheBitmap(LoginService
                        .getUser().getImage(), 48, 1f);
                if (bitmap != null) {
                    imageButton1.setImageBitmap(bitmap);
                }
            }
        } else {
            imageButton1.setImageDrawable(view.getContext().getResources()
                    .getDrawable(R.drawable.muen_user));
            textView1.setText("未登录");
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * show() is called before the window is touched because AlertDialog installs its own content
     * when first shown; setting pass_dialog afterwards replaces it. The OK button only cancels the
     * dialog.
     */
    private void showExitGameAlert() {
        final AlertDialog dlg = new AlertDialog.Builder(view.getContext())
                .create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.pass_dialog);
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        Button ok = (Button) window.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }
}
