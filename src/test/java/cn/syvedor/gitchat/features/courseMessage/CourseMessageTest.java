package cn.syvedor.gitchat.features.courseMessage;

import static cn.syvedor.gitchat.features.messagefragment.MessageCentreTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import cn.syvedor.gitchat.AppTestBase;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.main.MainActivity;
import unnamed.ApiClientHolder;

/** J47: the column inbox, which nothing in the app opens, and every screen of the tree, declared. */
public class CourseMessageTest extends AppTestBase {

    @Test
    public void everyActivityOfTheTreeIsDeclared() throws Exception {
        URL me = MainActivity.class.getResource("MainActivity.class");
        Path root = new File(me.toURI()).toPath().getParent().getParent().getParent().getParent().getParent().getParent();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(p -> root.relativize(p).toString())
                    .filter(n -> n.endsWith(".class") && !n.contains("$"))
                    .map(n -> n.substring(0, n.length() - 6).replace(File.separatorChar, '.'))
                    .filter(n -> n.startsWith("cn.syvedor.gitchat.") || n.startsWith("com.maning."))
                    .collect(Collectors.toList());
        }
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> undeclared = new ArrayList<>();
        int activities = 0;
        for (String name : names) {
            Class<?> c = Class.forName(name, false, getClass().getClassLoader());
            if (Activity.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
                activities++;
                try {
                    pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), name), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    undeclared.add(name);
                }
            }
        }
        assertTrue(activities > 70);
        assertEquals(new ArrayList<String>(), undeclared);
    }

    @Test
    public void columnNoticesInTheirThreeTabs() {
        appStarted();
        // A reader asks in Mara's column, applauds her answer and replies to it.
        loginAs("13800000001", "reader123");
        Map<String, String> p = new HashMap<>();
        p.put("columnId", "1");
        p.put("topicId", "12");
        p.put("content", "Is the log shared between tables?");
        ApiClientHolder.getApi("test").addComment(p).blockingFirst();
        p.clear();
        p.put("discussId", "2");
        ApiClientHolder.getApi("test").like(p).blockingFirst();
        p.put("topTarget", "1");
        p.put("replyTo", "2");
        p.put("content", "Looking forward to topic three.");
        ApiClientHolder.getApi("test").postReply(p).blockingFirst();
        loginAs("13800000002", "writer123");

        Bundle counts = new Bundle();   // nothing in the app opens the inbox: the intent is made here
        counts.putInt("ke1", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseMessageActivity.class).putExtra("data", counts);
        CourseMessageActivity inbox = Robolectric.buildActivity(CourseMessageActivity.class, intent).setup().get();
        assertEquals(3, inbox.mTabLayout.getTabCount());
        CourseMessageToMeFragment toMe = (CourseMessageToMeFragment) inbox.getSupportFragmentManager().getFragments().get(0);
        await(() -> texts(toMe.recycleViewrecycleView).contains("Looking forward to topic three."));
        inbox.vp.setCurrentItem(1);
        ChickenLegFragment applause = (ChickenLegFragment) inbox.getSupportFragmentManager().getFragments().get(1);
        await(() -> texts(applause.recycleViewrecycleView).contains("Lin Reader"));
        inbox.vp.setCurrentItem(2);
        idleFor(100);
        CourseMessageWaitMeFragment waiting = (CourseMessageWaitMeFragment) inbox.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":2");
        await(() -> texts(waiting.recycleViewrecycleView).contains("Is the log shared between tables?"));
    }
}
