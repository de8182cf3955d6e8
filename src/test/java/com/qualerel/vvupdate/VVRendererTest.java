/*
 * Writes a hand-built compiled template into the app's package folder and checks that the renderer
 * turns it into a view showing bound data. titleTemplate lays out a header of section offsets and
 * lengths, then one component with a single text node. After that come a string table holding the
 * binding expression and an empty expression section. A second test opens a package id with no
 * files and checks the statuses reported for it.
 */
package com.qualerel.vvupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.vvupdate.entity.obj.PackageInfo;
import com.qualerel.vvupdate.utils.StatusReporter;
import com.qualerel.vvupdate.utils.VVConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VVRendererTest {

    private static final int VIEW_NATIVE_TEXT = 7;
    private static final int STR_ID_TEXT = 3556653;
    /**
     * Ties the node's text attribute to the string table entry written below; both places must
     * carry the same value.
     */
    private static final int TITLE_STRING = 0x7ff00001;

    /**
     * A compiled template as the served VirtualView loader reads it: one native text whose text
     * is bound to the "title" field of the data.
     */
    static byte[] titleTemplate(String name) throws IOException {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream node = new ByteArrayOutputStream();
        DataOutputStream n = new DataOutputStream(node);
        n.writeByte(0);                 // view start
        n.writeShort(VIEW_NATIVE_TEXT);
        n.writeByte(0); n.writeByte(0); n.writeByte(0); n.writeByte(0); // int, rp int, float, rp float
        n.writeByte(1);                 // one string attribute
        n.writeInt(STR_ID_TEXT);
        n.writeInt(TITLE_STRING);
        n.writeByte(0); n.writeByte(0); // expressions, user vars
        n.writeByte(1);                 // view end
        byte[] code = node.toByteArray();
        byte[] text = "${title}".getBytes(StandardCharsets.UTF_8);

        // Header size: 5 tag bytes, 6 for three shorts, 32 for four offset/length int pairs and 4
        // for page id and dependency count, so 47.
        int header = 5 + 6 + 32 + 4;
        // Component section: count, name length, name, code length, code. For "MineTitle" (9
        // bytes) and the 19-byte node this is 4+2+9+2+19 = 36.
        int uiLen = 4 + 2 + nameBytes.length + 2 + code.length;
        // String section: count, id, text length, text; "${title}" is 8 bytes, so 4+4+2+8 = 18.
        int strLen = 4 + 4 + 2 + text.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.writeBytes("ALIVV");
        d.writeShort(1); d.writeShort(0); d.writeShort(1);
        d.writeInt(header); d.writeInt(uiLen);
        // Each section starts where the previous one ends: strings at 47, expressions at 47+36+18
        // = 101, and a zero-length last section at 105. 105 is also the total size of the returned
        // array.
        d.writeInt(header + uiLen); d.writeInt(strLen);
        d.writeInt(header + uiLen + strLen); d.writeInt(4);
        d.writeInt(header + uiLen + strLen + 4); d.writeInt(0);
        d.writeShort(1); d.writeShort(0); // page id, no dependencies
        d.writeInt(1);
        d.writeShort(nameBytes.length); d.write(nameBytes);
        d.writeShort(code.length); d.write(code);
        d.writeInt(1);
        d.writeInt(TITLE_STRING); d.writeShort(text.length); d.write(text);
        d.writeInt(0);                  // no expressions
        return out.toByteArray();
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rendersDownloadedTemplateWithData() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<StatusReporter.Status> statuses = new ArrayList<>();
        VVConfig.getInstance().init(activity.getApplicationContext())
                .setStatusObserver((status, info, desc) -> statuses.add(status));
        // The path matches where the renderer looks up a template: VVPackages/<package
        // id>/<name>.out under the files directory.
        File dir = new File(activity.getFilesDir(), "VVPackages/2001");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        Files.write(new File(dir, "MineTitle.out").toPath(), titleTemplate("MineTitle"));

        VVRenderer renderer = new VVRenderer(activity, "2001");
        VVContainer container = renderer.getContainer("MineTitle");
        container.loadData("{\"title\":\"我的订单\"}");

        assertEquals("我的订单", findText(container.getView()).getText().toString());
        assertEquals(1, statuses.size());
        assertEquals(StatusReporter.Status.LOAD_TEMPLATE, statuses.get(0));
    }

    @Test
    public void reportsMissingPackagesAndAssets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<StatusReporter.Status> statuses = new ArrayList<>();
        VVConfig.getInstance().init(activity.getApplicationContext())
                .setStatusObserver((status, info, desc) -> statuses.add(status));

        // Nothing was written for package 3001, so building the renderer alone produces the
        // statuses; the first of the three is not checked.
        new VVRenderer(activity, "3001");

        assertEquals(3, statuses.size());
        assertEquals(StatusReporter.Status.LOAD_NO_PACKAGES, statuses.get(1));
        assertEquals(StatusReporter.Status.LOAD_NO_ASSETS, statuses.get(2));
    }
}
