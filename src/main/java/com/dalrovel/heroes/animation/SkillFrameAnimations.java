/*
 * Builds frame-by-frame AnimationDrawables from fixed lists of drawable resources. Each factory
 * method decodes every listed bitmap at call time with the shared decode options. It adds the
 * frames in list order, all with one duration, and then appends an empty zero-length closing
 * frame. The constructor captures the Resources and sets up the static options, so an instance
 * must exist before any factory can run. Every call returns a new drawable with freshly decoded
 * bitmaps, and nothing is cached.
 */
package com.dalrovel.heroes.animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.dalrovel.heroes.R;

public final class SkillFrameAnimations {
    /**
     * Static, so all instances share one options object; each constructor rewrites its flags and
     * replaces its scratch buffer for every instance.
     */
    static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    /**
     * Used both to decode the bitmaps and to give each BitmapDrawable wrapper its target density.
     */
    private Resources resources;

    public SkillFrameAnimations(Context context) {
        resources = context.getResources();

        decodeOptions.inDither = false;
        // Purgeable, input-shareable bitmaps let the system drop their pixel memory and decode
        // again from the kept input when they are drawn.
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        // A 256 KB (262,144-byte) scratch buffer for the decoder, allocated again on every
        // construction.
        decodeOptions.inTempStorage = new byte[256 * 1024];
    }

    /**
     * 11 frames at 80 ms, 880 ms of images; only the listed resources are used, in this order,
     * even though their numbering skips.
     */
    public final AnimationDrawable createRanshao() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.ranshao1, R.drawable.ranshao3,
                R.drawable.ranshao5, R.drawable.ranshao7, R.drawable.ranshao9,
                R.drawable.ranshao11, R.drawable.ranshao13, R.drawable.ranshao14,
                R.drawable.ranshao15, R.drawable.ranshao16, R.drawable.ranshao17, };

        // Frames play in array order; if decoding returns null, the frame is still added and draws
        // nothing.
        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 80);
        }

        // The closing frame holds no bitmap and lasts 0 ms, so a one-shot run ends with nothing
        // drawn rather than on the last image.
        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * 10 frames at 100 ms each, 1000 ms in all before the empty closing frame.
     */
    public final AnimationDrawable createShandian() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.shandian1, R.drawable.shandian3, R.drawable.shandian5,
                R.drawable.shandian6, R.drawable.shandian8, R.drawable.shandian10,
                R.drawable.shandian11, R.drawable.shandian12, R.drawable.shandian13,
                R.drawable.shandian14, };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 100);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * 5 frames at 100 ms each, 500 ms of images.
     */
    public final AnimationDrawable createSanshuo() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.sanshuo1, R.drawable.sanshuo2, R.drawable.sanshuo3,
                R.drawable.sanshuo4, R.drawable.sanshuo5, };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 100);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * 6 frames at 100 ms each, 600 ms of images.
     */
    public final AnimationDrawable createJianxue() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.jianxue1, R.drawable.jianxue2, R.drawable.jianxue3,
                R.drawable.jianxue4, R.drawable.jianxue5, R.drawable.jianxue6, };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 100);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * 11 frames at 90 ms each, 990 ms of images.
     */
    public final AnimationDrawable createZifen() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.zifen1, R.drawable.zifen2, R.drawable.zifen3,
                R.drawable.zifen4, R.drawable.zifen5, R.drawable.zifen6, R.drawable.zifen7,
                R.drawable.zifen8, R.drawable.zifen9, R.drawable.zifen10, R.drawable.zifen11, };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 90);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * The longest list here: 18 frames at 80 ms each, 1440 ms; gaps in the resource numbering are
     * skipped, not filled.
     */
    public final AnimationDrawable createZhongdu() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.zhongdu1, R.drawable.zhongdu2, R.drawable.zhongdu3,
                R.drawable.zhongdu4, R.drawable.zhongdu5, R.drawable.zhongdu6, R.drawable.zhongdu8,
                R.drawable.zhongdu10, R.drawable.zhongdu12, R.drawable.zhongdu14,
                R.drawable.zhongdu16, R.drawable.zhongdu20, R.drawable.zhongdu21,
                R.drawable.zhongdu22, R.drawable.zhongdu23, R.drawable.zhongdu24,
                R.drawable.zhongdu25, R.drawable.zhongdu26 };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 80);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * 7 frames at 80 ms each, 560 ms of images.
     */
    public final AnimationDrawable createFadu() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.fadu1, R.drawable.fadu2, R.drawable.fadu3,
                R.drawable.fadu4, R.drawable.fadu5, R.drawable.fadu6, R.drawable.fadu7, };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 80);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * 5 frames at 100 ms each, 500 ms of images.
     */
    public final AnimationDrawable createDaokanJianxue() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.daokan_jianxue1, R.drawable.daokan_jianxue2,
                R.drawable.daokan_jianxue3, R.drawable.daokan_jianxue4, R.drawable.daokan_jianxue5 };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 100);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * The same last seven images as createFire01To09, but at 90 ms each instead of 80 ms, 630 ms
     * in all.
     */
    public final AnimationDrawable createFire03To09() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.fire03, R.drawable.fire04, R.drawable.fire05,
                R.drawable.fire06, R.drawable.fire07, R.drawable.fire08, R.drawable.fire09, };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 90);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * 9 frames at 80 ms each, 720 ms of images.
     */
    public final AnimationDrawable createFire01To09() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.fire01, R.drawable.fire02, R.drawable.fire03,
                R.drawable.fire04, R.drawable.fire05, R.drawable.fire06, R.drawable.fire07,
                R.drawable.fire08, R.drawable.fire09, };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 80);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * The first seven images of createFire01To09 at 90 ms each, 630 ms in all; each call decodes
     * its own bitmaps, so the fire drawables share no bitmap.
     */
    public final AnimationDrawable createFire01To07() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.fire01, R.drawable.fire02, R.drawable.fire03,
                R.drawable.fire04, R.drawable.fire05, R.drawable.fire06, R.drawable.fire07, };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 90);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * 10 frames at 80 ms each, 800 ms of images.
     */
    public final AnimationDrawable createSuibing() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.suibing1, R.drawable.suibing2, R.drawable.suibing3,
                R.drawable.suibing4, R.drawable.suibing5, R.drawable.suibing6, R.drawable.suibing7,
                R.drawable.suibing8, R.drawable.suibing9, R.drawable.suibing10, };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 80);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * The shortest sequence here: 4 frames at 100 ms each, 400 ms of images.
     */
    public final AnimationDrawable createSandianJizhong() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.sandian_jizhong_1, R.drawable.sandian_jizhong_2,
                R.drawable.sandian_jizhong_3, R.drawable.sandian_jizhong_4, };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 100);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }

    /**
     * 7 frames at 100 ms each, 700 ms of images before the empty closing frame.
     */
    public final AnimationDrawable createSnow() {
        AnimationDrawable anim = new AnimationDrawable();

        int[] resIds = new int[] { R.drawable.snow1, R.drawable.snow2, R.drawable.snow3,
                R.drawable.snow4, R.drawable.snow5, R.drawable.snow6, R.drawable.snow7, };

        for (int resId : resIds) {
            anim.addFrame(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources,
                    resId, decodeOptions)), 100);
        }

        anim.addFrame(new BitmapDrawable(resources), 0);
        return anim;
    }
}
