/*
 * Turns raw touches on the reading view and the buy view into reader gesture events, such as taps,
 * page turns, menu, press, move and long press, and sends them out through an RxJava emitter.
 * subscribe stores the emitter and attaches one observer to both views' touch streams, after
 * moving buy-view touches into the reading view's coordinates. convertEvent is a small state
 * machine over the tapPending, moved, verticalScroll and longPressed flags, which every
 * ACTION_DOWN resets. A delayed runnable posted on DOWN reports the long press unless UP, CANCEL
 * or a move past the slop removes it first. The emitter is set only in subscribe, and the listener
 * and the runnable both write to it.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jakewharton.rxbinding2.view.RxView;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.rxutils.SimpleObserver;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.reader.common.click.FingerEvent;
import com.meizu.media.ebook.reader.reader.common.click.ReaderTouchEvent;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import org.geometerplus.fbreader.fbreader.TapZoneMap;

/**
 * Meant as the source of an Observable; each call to subscribe replaces the stored emitter and
 * adds two more touch subscriptions.
 */
public class ReaderViewTouchHelper implements ObservableOnSubscribe<ReaderTouchEvent> {
    View touchView;
    ReaderController readerController;
    private final ReaderBuyView buyView;
    private ObservableEmitter emitter;
    /**
     * -1 means not yet read; the scaled slop from ViewConfiguration is fetched on the first move.
     */
    private int touchSlop = -1;
    private LongClickRunnable longClickRunnable;
    private boolean tapPending;
    private boolean verticalScroll;
    private boolean moved;
    private boolean longPressed;
    /**
     * Point of the last ACTION_DOWN; slop distances, long-press coordinates and PRESS origins are
     * all measured from it.
     */
    public PointF mPressed = new PointF();
    /**
     * Stays (0,0) until the first move after a long press; the move branch reports
     * MOVE_AFTER_LONG_PRESS only while it is still (0,0).
     */
    public PointF mOriginSelectedPoint = new PointF();
    CompositeDisposable disposables;
    MotionEvent lastEvent;
    /**
     * Reports a long press only in normal mode, and returning true consumes the click; unlike
     * LongClickRunnable it leaves longPressed unchanged.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (readerController.isInNormalMode()) {
                emitter.onNext(new FingerEvent(Click.LONG_PRESS, (int) mPressed.x, (int) mPressed.y));
            }
            return true;
        }
    };

    private TapZoneMap tapZoneMap;

    /**
     * 获取actionmap，每次都校验当前缓存的map名称是否符合
     */
    private TapZoneMap getTapZoneMap() {
        // The map name is fixed, and the cached map is rebuilt whenever its Name differs from it.
        String actionswitchMap = "right_to_left";
        // 确保使用的actionswitch符合配置
        if (tapZoneMap == null || !actionswitchMap.equals(tapZoneMap.Name)) {
            tapZoneMap = TapZoneMap.zoneMap(actionswitchMap);
        }
        return tapZoneMap;
    }

    public void release() {
        // Disposes the touch subscriptions gathered in onSubscribe; after clear the composite
        // still accepts new ones.
        disposables.clear();
    }

    public ReaderViewTouchHelper(View touchView, ReaderBuyView buyView, ReaderController readerController) {
        this.touchView = touchView;
        this.buyView = buyView;
        this.touchView.setOnLongClickListener(longClickListener);
        this.readerController = readerController;
        disposables = new CompositeDisposable();
    }

    @Override
    public void subscribe(final ObservableEmitter<ReaderTouchEvent> observableEmitter) throws Exception {
        emitter = observableEmitter;
        // 把两个控件的touch事件整合, buyView是购买按钮
        final SimpleObserver<MotionEvent> observer = new SimpleObserver<MotionEvent>() {
            @Override
            public void onNext(MotionEvent motionEvent) {
                handleEvent(motionEvent);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Collecting each upstream disposable lets release end both views' touch streams.
                addDisposable(d);
            }

            public void handleEvent(MotionEvent motionEvent) {
                ReaderTouchEvent event = null;
                // A failure while converting is only logged and gives no event, so one bad touch
                // does not end the stream.
                try {
                    event = convertEvent(motionEvent);
                } catch (Exception e) {
                    LogUtils.e(String.valueOf(observableEmitter));
                }
                // ACTION_DOWN, MOVE and UP often produce NOTHING, and those events are dropped
                // here.
                if (event != null && event.getType() != Click.NOTHING) {
                    emitter.onNext(event);
                }
            }
        };
        RxView.touches(touchView).subscribe(observer);
        // 修正位置后,传给同一个观察者
        RxView.touches(buyView).map(new Function<MotionEvent, MotionEvent>() {
            @Override
            public MotionEvent apply(MotionEvent motionEvent) throws Exception {
                // The offset is read once and cached; if getLocation() returned 1800, a buy-view
                // touch at y=40 would be handed on as y=1840.
                if (locationOffset == -1) {
                    locationOffset = buyView.getLocation();
                }
                // The event is changed in place, and the same object then goes through
                // convertEvent.
                motionEvent.setLocation(motionEvent.getX(), motionEvent.getY() + locationOffset);
                return motionEvent;
            }
        }).subscribe(observer);
    }

    private int locationOffset = -1;

    /**
     * Switches on getAction() without masking, so pointer actions that carry an index match no
     * case and yield NOTHING.
     */
    public ReaderTouchEvent convertEvent(MotionEvent motionEvent) throws Exception {
        // On ACTION_UP this is the up event itself, so the tap and release coordinates below are
        // the lift point.
        lastEvent = motionEvent;
        ReaderTouchEvent event = new ReaderTouchEvent(Click.NOTHING);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPressed.x = motionEvent.getX();
                mPressed.y = motionEvent.getY();
                // startLongPressTimer clears tapPending, so tapPending must be set true after this
                // call and not before it.
                startLongPressTimer();
                event = new FingerEvent(Click.DOWN, (int) motionEvent.getX(),
                        (int) motionEvent.getY());
                tapPending = true;
                verticalScroll = false;
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (readerController.isInNormalMode()) {
                    // The long press already fired while text was being selected, so the release
                    // carries both the lift point and the original down point.
                    if (longPressed && readerController.isSelecting()) {
                        event = new FingerEvent(
                                Click.RELEASE_AFTER_LONG_PRESS,
                                (int) lastEvent.getX(), (int) lastEvent.getY(),
                                (int) mPressed.x, (int) mPressed.y);
                        longPressed = false;
                    } else {
                        // Removing the pending runnable stops a short tap from being reported
                        // later as a long press.
                        if (longClickRunnable != null) {
                            touchView.removeCallbacks(longClickRunnable);
                            longClickRunnable = null;
                        }
                        // 纵向滚动时不产生事件
                        if (!verticalScroll) {
                            if (tapPending) {
                                tapPending = false;
                                try {
                                    // The controller gets the tap first; a null result, or an
                                    // exception (which is turned into null), falls through to the
                                    // tap zones.
                                    event = readerController.onSingleTap(lastEvent.getX(), lastEvent.getY());
                                } catch (Exception e) {
                                    LogUtils.e("", e);
                                    event = null;
                                }
                                if (event == null) {
                                    // The zone lookup needs the screen size: the touch is placed
                                    // in the zone map scaled to the cached width and height.
                                    String actionByCoordinates = getTapZoneMap().getActionByCoordinates(
                                            (int) lastEvent.getX(), (int) lastEvent.getY(),
                                            ScreenUtils.getCachedScreenWidth(), ScreenUtils.getCachedScreenHeight(),
                                            TapZoneMap.Tap.singleTap);
                                    if (actionByCoordinates != null) {
                                        if (actionByCoordinates.equals("nextPage")
                                                || actionByCoordinates.equals("previousPage")) {
                                            // With turn-on-any-click set, both the previousPage
                                            // and nextPage zones turn forward.
                                            if (ReadConfigs.getInstance().isTurnPageAnyClick()) { // 设置了任意位置翻页
                                                event = new ReaderTouchEvent(Click.TURN_FORWARD);
                                            } else {
                                                if (actionByCoordinates.equals("previousPage")) {
                                                    event = new ReaderTouchEvent(Click.TURN_BACKWARD);
                                                } else if (actionByCoordinates.equals("nextPage")) {
                                                    event = new ReaderTouchEvent(Click.TURN_FORWARD);
                                                }
                                            }
                                        } else if (actionByCoordinates.equals("menu")) {
                                            event = new ReaderTouchEvent(Click.MENU);
                                        }
                                    }
                                }
                            } else {
                                // tapPending is already false because an earlier move passed the
                                // slop, so the lift ends a drag.
                                event = new FingerEvent(
                                        Click.RELEASE,
                                        (int) motionEvent.getX(), (int) motionEvent.getY());
                            }
                        }
                    }
                } else if (readerController.isAutoReadMode()) {
                    if (longClickRunnable != null) {
                        touchView.removeCallbacks(longClickRunnable);
                        longClickRunnable = null;
                    }
                    if (tapPending) {
                        event = new ReaderTouchEvent(Click.TAP_WHEN_AUTO);
                    } else {
                        event = new FingerEvent(Click.RELEASE,
                                (int) motionEvent.getX(), (int) motionEvent
                                .getY());
                    }
                } else {
                    if (longClickRunnable != null) {
                        touchView.removeCallbacks(longClickRunnable);
                        longClickRunnable = null;
                    }
                    // 既非正常模式也非自动阅读模式时,点击产生菜单事件
                    event = new ReaderTouchEvent(Click.MENU);
                }
                moved = false;
                verticalScroll = false;
                verticalScroll = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only clears the tap and scroll state; it emits nothing.
                if (longClickRunnable != null) {
                    touchView.removeCallbacks(longClickRunnable);
                }
                moved = false;
                verticalScroll = false;
                tapPending = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchSlop == -1) {
                    touchSlop = ViewConfiguration.get(Abase.getContext()).getScaledTouchSlop();
                }
                // In auto-read mode, movement past the slop on either axis counts as scrolling:
                // the first such move gives PRESS with both points, and later ones give MOVE.
                if (readerController.isAutoReadMode()) {
                    boolean scrolled = (Math
                            .abs(mPressed.x - motionEvent.getX()) > touchSlop)
                            || (Math
                            .abs(mPressed.y - motionEvent.getY()) > touchSlop);
                    if (scrolled) {
                        if (tapPending) {
                            if (longClickRunnable != null) {
                                touchView.removeCallbacks(longClickRunnable);
                            }
                            tapPending = false;
                            event = new FingerEvent(
                                    Click.PRESS, (int) motionEvent.getX(),
                                    (int) motionEvent.getY(), (int) mPressed.x, (int) mPressed.y);
                        } else {
                            event = new FingerEvent(
                                    Click.MOVE, (int) motionEvent.getX(),
                                    (int) motionEvent.getY());
                        }
                    }
                } else {
                    boolean realVertical = isVerticalScroll(motionEvent);
                    // 已经有横向滑动,该move就算横向滑动
                    if (realVertical && !moved) {
                        verticalScroll = true;
                        if (longClickRunnable != null) {
                            touchView.removeCallbacks(longClickRunnable);
                        }
                    }
                    // Vertical moves are left out, so only horizontal-leaning drags past the slop
                    // count as scrolls.
                    boolean scrolled = ((Math
                            .abs(mPressed.x - motionEvent.getX()) > touchSlop)
                            || (Math
                            .abs(mPressed.y - motionEvent.getY()) > touchSlop))
                            && !realVertical;

                    if (scrolled) {
                        verticalScroll = false;
                        moved = true;
                    }
                    // The first move after a long press records the down point and turns off the
                    // tap, so the later UP releases the selection instead of tapping.
                    if (longPressed && mOriginSelectedPoint.x == 0 && mOriginSelectedPoint.y == 0) {
                        mOriginSelectedPoint.x = mPressed.x;
                        mOriginSelectedPoint.y = mPressed.y;
                        tapPending = false;
                        event = new FingerEvent(Click.MOVE_AFTER_LONG_PRESS, (int) motionEvent.getX(),
                                (int) motionEvent.getY());
                    } else if (tapPending && scrolled) {
                        if (longClickRunnable != null) {
                            touchView.removeCallbacks(longClickRunnable);
                        }
                        tapPending = false;
                        return new FingerEvent(Click.PRESS, (int) motionEvent.getX(),
                                (int) motionEvent.getY(), (int) mPressed.x, (int) mPressed.y);
                    } else if (scrolled && !tapPending) {
                        event = new FingerEvent(
                                Click.MOVE, (int) motionEvent.getX(),
                                (int) motionEvent.getY());
                    }
                }
                break;
        }
        return event;
    }

    /**
     * Never vertical while selecting. Otherwise it is vertical when dy passes the slop and dy/dx
     * is at least 1: with a slop of 24 and down at (100,100), (130,160) gives 60/30=2, which is
     * vertical, while (200,130) gives 30/100=0.3, which is not.
     */
    private boolean isVerticalScroll(MotionEvent motionEvent) {
        if (readerController.isSelecting()) {
            return false;
        }
        if (touchSlop == -1) {
            touchSlop = ViewConfiguration.get(Abase.getContext()).getScaledTouchSlop();
        }
        boolean isVertical = (Math
                .abs(mPressed.y - motionEvent.getY()) > touchSlop);
        if (isVertical) {
            float y = Math.abs(motionEvent.getY() - mPressed.y);
            float x = Math.abs(motionEvent.getX() - mPressed.x);
            // Avoids dividing by zero; a purely vertical move then gives a very large ratio.
            if (x == 0) {
                x = 0.001f;
            }
            return y > 0 && y / x >= 1;
        }
        return false;
    }

    /**
     * 开始长按计时
     */
    private void startLongPressTimer() {
        // Each DOWN resets both flags and posts the same runnable instance again once it exists.
        longPressed = false;
        tapPending = false;
        if (longClickRunnable == null) {
            longClickRunnable = new LongClickRunnable();
        }
        touchView.postDelayed(longClickRunnable, ViewConfiguration
                .getLongPressTimeout());
    }

    /**
     * 长按处理
     */
    class LongClickRunnable implements Runnable {
        @Override
        public void run() {
            longPressed = true;
            emitter.onNext(new FingerEvent(Click.LONG_PRESS, (int) mPressed.x, (int) mPressed.y));
        }
    }

    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
