/*
 * Tries a list of base URLs one after another until the common URL request succeeds, then reports
 * once through CallHostsDomain. startSort creates a fixed thread pool sized to the list and a
 * latch with count 1. It then runs the first WorkRunnable, which points RetrofitServiceManager at
 * entry 0 and calls getCommonUrl. Each failure schedules the next entry; a success, or a failure
 * on the last entry, counts the latch down. A separate thread waits on the latch, invokes the
 * callback with isSuccess and errorMsg, then shuts the pool down. Because the latch fires only
 * once, each instance serves one run, which is why getSortUtil always returns a new instance.
 */
package com.allelio.gosport.util;

import com.allelio.gosport.bean.CommonUrlBean;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.constant.UserCache;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.net.RetrofitServiceManager;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.utils.ListUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 依次尝试域名线路，直到获取通用地址成功
 *
 */
public class ListDomainSort {

    /**
     * Both counters are set to the list size in setUp; only threadNum is used, to size the pool.
     */
    public int threadNum = 0;
    public int workNum = 0;
    private CountDownLatch latch;
    private ExecutorService service;

    /**
     * Written from main-thread Rx callbacks and read by the waiting thread; the latch's countDown
     * and await make these writes visible to the reader.
     */
    private boolean isSuccess;

    private List<String> oldList = new ArrayList<>();

    private ListDomainSort() {
    }

    private String errorMsg = "";

    public static ListDomainSort getSortUtil() {
        return new ListDomainSort();
    }

    public interface CallHostsDomain {
        void callHostList(boolean isSuccess, String msg);
    }

    /**
     * The callback runs on the waiting thread, not the main thread. An empty list makes
     * newFixedThreadPool(0) throw before any callback, and a null list throws in setUp.
     */
    public void startSort(List<String> oldList, CallHostsDomain callHosts) {
        this.oldList = oldList;
        setUp();
        service.execute(new WorkRunnable(oldList, 0));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // There is no timeout: if a request never signals success or error, the
                    // callback never fires and this thread keeps waiting.
                    latch.await();
                    if (callHosts != null) {
                        callHosts.callHostList(isSuccess, errorMsg);
                    }
                    service.shutdownNow();
                } catch (Exception e) {
                    // Reached if the wait is interrupted; the failure is reported and the pool is
                    // left running.
                    isSuccess = false;
                    if (callHosts != null)
                        callHosts.callHostList(isSuccess, errorMsg);
                }

            }
        }).start();

    }


    /**
     * 做一些准备工作
     */
    private void setUp() {
        workNum = oldList.size();
        threadNum = oldList.size();
        service = Executors.newFixedThreadPool(threadNum);
        // The count is one because exactly one outcome, the first success or the final failure,
        // ends the run.
        latch = new CountDownLatch(1);
    }

    class WorkRunnable implements Runnable {
        private List<String> apiList;
        private int index;

        public WorkRunnable(List<String> apiList, int index) {
            this.apiList = apiList;
            this.index = index;
        }

        @Override
        public void run() {
            try {
                if (!apiList.get(index).contains("http")) {
                    RetrofitServiceManager.getInstance().setRequestPath("http://" + apiList.get(index));
                } else {
                    RetrofitServiceManager.getInstance().setRequestPath(apiList.get(index));
                }

                PubInterfaceServiceImpl.getCommonUrl().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<CommonUrlBean>() {
                            @Override
                            public void onNext(CommonUrlBean bean) {
                                super.onNext(bean);
                                // Success is recorded even when the bean is null; in that case
                                // nothing is stored.
                                isSuccess = true;
                                if (bean != null) {
                                    List<String> list = new ArrayList<>();
                                    // The saved API list is Constants.apiUrlList followed by every
                                    // APILine value from the response. It is written under
                                    // Constants.API_LIST, and the bean is cached in UserCache.
                                    list.addAll(Constants.apiUrlList);
                                    if (bean.getData() != null && ListUtil.isNotEmpty(bean.getData().getAPILine())) {
                                        for (int i = 0; i < bean.getData().getAPILine().size(); i++) {
                                            list.add(bean.getData().getAPILine().get(i).getValue());
                                        }
                                    }
                                    MMKVUtil.setArray(list, Constants.API_LIST);
                                    UserCache.setCommonUrlBean(bean);
                                }
                                latch.countDown();
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Example with three entries: a failure at index 0 schedules index
                                // 1, and a failure at index 2 stores the error message and
                                // releases the latch. The incremented index is passed into a new
                                // WorkRunnable.
                                if (index < oldList.size() - 1) {
                                    index++;
                                    service.execute(new WorkRunnable(oldList, index));
                                } else {
                                    errorMsg = t.getMessage();
                                    isSuccess = false;
                                    latch.countDown();
                                }
                                super.onError(t);
                            }
                        });
            } catch (Exception e) {
                isSuccess = false;
                latch.countDown();
            }


        }
    }

    /**
     * 拷贝迭代器
     *
     * @param iter
     * @param <T>
     * @return
     */
    private <T> List<T> copyIterator(Iterator<T> iter) {
        List<T> copy = new ArrayList<T>();
        while (iter.hasNext())
            copy.add(iter.next());
        return copy;
    }

}
