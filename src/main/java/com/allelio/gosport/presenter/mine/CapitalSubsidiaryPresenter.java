/*
 * Backs the deposit screens: DepositPresenter starts server requests for deposit orders, USDT
 * addresses and rates, quick-pay amounts, bank lists, promotions and the support link. Each method
 * gets an RxJava source from a static DoServiceImpl, SelectServiceImpl or PubInterfaceServiceImpl
 * call. The request runs on the IO scheduler and the reply is handled on the Android main thread.
 * No method returns a value. Instead, each posts the reply, or the error, into its own
 * StateLiveData field for that field's observers. No method reads another method's field, so the
 * calls need no fixed order.
 */
package com.allelio.gosport.presenter.mine;

import android.text.TextUtils;

import com.allelio.gosport.bean.BankItemBean;
import com.allelio.gosport.bean.BankItemListBean;
import com.allelio.gosport.bean.BankToBankNewBean;
import com.allelio.gosport.bean.DepositChannelBean;
import com.allelio.gosport.bean.DepositJISUAddressBean;
import com.allelio.gosport.bean.DepositJisuUSDTBean;
import com.allelio.gosport.bean.DepositTypeOpenBean;
import com.allelio.gosport.bean.FastAliWxDepositResponse;
import com.allelio.gosport.bean.FastSelectableAmount;
import com.allelio.gosport.bean.PromotionListBean;
import com.allelio.gosport.bean.SecondSelectableAmount;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.bean.UsdtAddressBean;
import com.allelio.gosport.bean.UsdtDepositResBean;
import com.allelio.gosport.bean.UsdtRateBean;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.impl.SelectServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.util.MMKVUtil;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Has no fields or methods of its own and only groups DepositPresenter. Because DepositPresenter
 * is static, it can be created without an instance of this class.
 */
public class CapitalSubsidiaryPresenter extends BasePresenter {


    /**
     * Each request method feeds exactly one field, so a screen needs to observe only the fields
     * for the requests it starts. Repeat calls keep posting into the same field, and overlapping
     * calls of one method post in whatever order their replies finish.
     */
    public static class DepositPresenter extends BasePresenter {
        /**
         * Filled only by depositAction, both on success and on error.
         */
        public StateLiveData<SimpleResultBean> depositStateData = new StateLiveData<>();
        //成功返回“快速”“网银转账” 或者都没有 为关闭
        public StateLiveData<DepositTypeOpenBean> depositTypeData = new StateLiveData<>();
        //银行卡转银行卡
        public StateLiveData<BankToBankNewBean> depositBankStateData = new StateLiveData<>();
        //附加：支付宝转账 (原生支付宝)
        public StateLiveData<BankToBankNewBean> depositAliSecondStateData = new StateLiveData<>();
        // 支付列表
        public StateLiveData<DepositChannelBean> depositChannelStateData = new StateLiveData<>();
        // 充值优惠
        public StateLiveData<PromotionListBean> promotionStateData = new StateLiveData<>();
        // 获取usdt充值汇率
        public StateLiveData<UsdtRateBean> usdtStateData = new StateLiveData<>();
        // 生成usdt充值订单
        public StateLiveData<UsdtDepositResBean> usdtResStateData = new StateLiveData<>();
        // 标记用户已支付订单
        public StateLiveData<SimpleResultBean> usdtPayedStateData = new StateLiveData<>();
        // 银行入款(仅有卡ID和名字数据）
        public StateLiveData<BankItemListBean> bankListStateData = new StateLiveData<>();
        // 银行入款
        public StateLiveData<BankItemBean> bankItemStateData = new StateLiveData<>();
        //获取在线客服链接
        public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();

        /**
         * Filled by setDepositUsdtAddress, not by getUsdtAddAddress.
         */
        public StateLiveData<SimpleResultBean> addUsdtAddressStateData = new StateLiveData<>();
        /**
         * Filled by getUsdtAddAddress.
         */
        public StateLiveData<UsdtAddressBean> getUsdtAddressStateData = new StateLiveData<>();
        /**
         * Filled by getDepositJisuUsdt. It is separate from getJISUAddStateData, which
         * getJISUAddress fills.
         */
        public StateLiveData<DepositJisuUSDTBean> getJISUStateData = new StateLiveData<>();
        // 微信快速扫码入款 FastSelectableAmount
        public StateLiveData<FastSelectableAmount> wxFastSelectableAmountStateData = new StateLiveData<>();
        // 快速扫码入款 FastPayAmount
        public StateLiveData<FastAliWxDepositResponse> commitFastPayAmountStateData = new StateLiveData<>();
        // 支付宝快速扫码入款 FastSelectableAmount
        public StateLiveData<FastSelectableAmount> aliFastSelectableAmountStateData = new StateLiveData<>();
        //附加：支付宝转账 SecondSelectableAmount
        public StateLiveData<SecondSelectableAmount> aliSecondSelectableAmountStateData = new StateLiveData<>();
        // 获取吉速usdt充值地址
        public StateLiveData<DepositJISUAddressBean> getJISUAddStateData = new StateLiveData<>();

        /**
         * All seven arguments go to the service unchanged, including money as a double. The reply
         * or failure lands in depositStateData.
         */
        public void depositAction(String bankId, int transferType, String cardNo, String cardName, String bankName, double money, String key) {
            // subscribeOn moves the network call onto the IO scheduler, and observeOn brings the
            // callbacks back to the main thread. Every post into a field in this class therefore
            // happens on the main thread, and every method below repeats this pattern.
            DoServiceImpl.depositAction(bankId, transferType, cardNo, cardName, bankName, money, key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<SimpleResultBean>() {
                        @Override
                        public void onNext(SimpleResultBean simpleResultBean) {
                            // The base subscriber handles the value first, so whatever it does is
                            // done before observers of the field are notified.
                            super.onNext(simpleResultBean);
                            depositStateData.postSuccess(simpleResultBean);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The base error handling runs first, then the same Throwable is
                            // posted so observers can show the failure.
                            super.onError(t);
                            depositStateData.postError(t);
                        }
                    });
        }

        /**
         * Takes no input and only fills depositTypeData, so the open deposit types can be read
         * before any deposit request is started.
         */
        public void depositTypeOpen() {
            DoServiceImpl.depositTypeOpen()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<DepositTypeOpenBean>() {
                        @Override
                        public void onNext(DepositTypeOpenBean response) {
                            super.onNext(response);
                            depositTypeData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            depositTypeData.postError(t);
                        }
                    });
        }

        /**
         * Province and city are sent along with the card details. The reply goes to
         * depositBankStateData. That field is separate from depositAliSecondStateData, though both
         * carry BankToBankNewBean, so bank and second Alipay results never overwrite each other.
         */
        public void depositBankAction(String bankId, String cardNo, String cardName, String bankName,
                                      String province, String city) {
            DoServiceImpl.depositBankAction(bankId, cardNo, cardName, bankName, province, city)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BankToBankNewBean>() {
                        @Override
                        public void onNext(BankToBankNewBean response) {
                            super.onNext(response);
                            depositBankStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            depositBankStateData.postError(t);
                        }
                    });
        }

        /**
         * Like depositBankAction but without province and city and with an extra key. Its reply
         * goes only to depositAliSecondStateData.
         */
        public void depositAliSecond(String bankId, String cardNo, String cardName, String bankName, String key) {
            DoServiceImpl.depositAliSecondAction(bankId, cardNo, cardName, bankName, key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BankToBankNewBean>() {
                        @Override
                        public void onNext(BankToBankNewBean response) {
                            super.onNext(response);
                            depositAliSecondStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            depositAliSecondStateData.postError(t);
                        }
                    });
        }

        /**
         * typeId is passed unchanged. The result lands in getUsdtAddressStateData, which is a
         * different field from addUsdtAddressStateData.
         */
        public void getUsdtAddAddress(String typeId) {
            DoServiceImpl.getUsdtAddAddress(typeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UsdtAddressBean>() {
                        @Override
                        public void onNext(UsdtAddressBean response) {
                            super.onNext(response);
                            getUsdtAddressStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            getUsdtAddressStateData.postError(t);
                        }
                    });
        }

        /**
         * Takes no input. Its result goes to getJISUStateData, not to getJISUAddStateData, which
         * getJISUAddress uses.
         */
        public void getDepositJisuUsdt() {
            DoServiceImpl.getDepositJisuUsdt()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<DepositJisuUSDTBean>() {
                        @Override
                        public void onNext(DepositJisuUSDTBean response) {
                            super.onNext(response);
                            getJISUStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            getJISUStateData.postError(t);
                        }
                    });
        }

        /**
         * Sends the fixed type "wx". getAliFastPaySelectableAmount sends "ali" to the same service
         * call, but each posts into its own field, so the WeChat and Alipay amount lists never
         * mix.
         */
        public void getWxFastPaySelectableAmount() {
            DoServiceImpl.getFastPaySelectableAmount("wx")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<FastSelectableAmount>() {
                        @Override
                        public void onNext(FastSelectableAmount response) {
                            super.onNext(response);
                            wxFastSelectableAmountStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            wxFastSelectableAmountStateData.postError(t);
                        }
                    });
        }

        /**
         * The service call takes paytype first and amount second, the reverse of this method's own
         * parameter order. The name, account and remittance values pass through unchanged.
         */
        public void commitFastPayAmount(int amount, String paytype, String name, String account, String remittance) {
            DoServiceImpl.commitFastPayAmount(paytype, amount, name, account, remittance)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<FastAliWxDepositResponse>() {
                        @Override
                        public void onNext(FastAliWxDepositResponse response) {
                            super.onNext(response);
                            // A reply that reaches onNext can still carry an error message. A
                            // non-empty message is wrapped in a new Throwable and posted as an
                            // error, so observers handle it like a failed request. A null or ""
                            // message takes the success branch instead.
                            if (response.getErrorMessage() != null && !TextUtils.isEmpty(response.getErrorMessage())) {
                                commitFastPayAmountStateData.postError(new Throwable(response.getErrorMessage()));
                            } else {
                                // The payload is marked as WeChat only when paytype equals "wx"
                                // exactly, which is case-sensitive. So "ali" or "WX" sets false.
                                // The flag is set on the response before it is posted, so
                                // observers can read it at once.
                                response.getData().setWeChat(paytype.equals("wx"));
                                commitFastPayAmountStateData.postSuccess(response);
                            }

                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            commitFastPayAmountStateData.postError(t);
                        }
                    });
        }

        //附加：获取支付宝(原生支付宝) 可选金额 SecondSelectableAmount
        public void getAliSecondPaySelectableAmount() {
            // Takes no input and has no type argument, unlike the two fast-pay amount methods. Its
            // result goes to aliSecondSelectableAmountStateData.
            DoServiceImpl.getSecondPaySelectableAmount()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<SecondSelectableAmount>() {
                        @Override
                        public void onNext(SecondSelectableAmount response) {
                            super.onNext(response);
                            aliSecondSelectableAmountStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            aliSecondSelectableAmountStateData.postError(t);
                        }
                    });
        }

        //获取支付宝快速扫码入款 FastSelectableAmount
        public void getAliFastPaySelectableAmount() {
            // Sends the fixed type "ali" to the same service call that the WeChat variant uses
            // with "wx". The result goes to aliFastSelectableAmountStateData.
            DoServiceImpl.getFastPaySelectableAmount("ali")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<FastSelectableAmount>() {
                        @Override
                        public void onNext(FastSelectableAmount response) {
                            super.onNext(response);
                            aliFastSelectableAmountStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            aliFastSelectableAmountStateData.postError(t);
                        }
                    });
        }

        /**
         * currencyType is passed unchanged. The result goes only to getJISUAddStateData.
         */
        public void getJISUAddress(String currencyType) {
            DoServiceImpl.getJISUAddress(currencyType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<DepositJISUAddressBean>() {
                        @Override
                        public void onNext(DepositJISUAddressBean response) {
                            super.onNext(response);
                            getJISUAddStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            getJISUAddStateData.postError(t);
                        }
                    });
        }

        /**
         * TypeId and address are sent unchanged. The outcome goes to addUsdtAddressStateData,
         * apart from the field that getUsdtAddAddress fills.
         */
        public void setDepositUsdtAddress(String TypeId, String address) {
            DoServiceImpl.setDepositUsdtAddress(TypeId, address)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<SimpleResultBean>() {
                        @Override
                        public void onNext(SimpleResultBean response) {
                            super.onNext(response);
                            addUsdtAddressStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            addUsdtAddressStateData.postError(t);
                        }
                    });
        }

        /**
         * Takes no input. The payment channel list goes to depositChannelStateData.
         */
        public void getDepositChannel() {
            DoServiceImpl.getDepositChannel()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<DepositChannelBean>() {
                        @Override
                        public void onNext(DepositChannelBean response) {
                            super.onNext(response);
                            depositChannelStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            depositChannelStateData.postError(t);
                        }
                    });
        }

        /**
         * Takes no input. The rate reply goes to usdtStateData, separate from the order reply of
         * usdtDepositAction.
         */
        public void getUsdtExchangeRate() {
            DoServiceImpl.getUsdtExchangeRate()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UsdtRateBean>() {
                        @Override
                        public void onNext(UsdtRateBean response) {
                            super.onNext(response);
                            usdtStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            usdtStateData.postError(t);
                        }
                    });
        }

        // jisumoney ,typeid , jisuUsdtAddress ,transferRemittance
        public void usdtDepositAction(String money, String typeId, String address, String transferRemittance) {
            // money stays a String and is not parsed or checked here. All four values go to the
            // service as given, and the order reply goes to usdtResStateData.
            DoServiceImpl.usdtDepositAction(money, typeId, address, transferRemittance)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UsdtDepositResBean>() {
                        @Override
                        public void onNext(UsdtDepositResBean response) {
                            super.onNext(response);
                            usdtResStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            usdtResStateData.postError(t);
                        }
                    });
        }
        /***
         * 用户手动点击已付款按钮
         */
        public void usdtDepositPayAction(String paySerialNumber) {
            // paySerialNumber is passed unchanged. The outcome goes to usdtPayedStateData, which
            // no other method here writes.
            DoServiceImpl.usdtDepositPayAction(paySerialNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<SimpleResultBean>() {
                        @Override
                        public void onNext(SimpleResultBean response) {
                            super.onNext(response);
                            usdtPayedStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            usdtPayedStateData.postError(t);
                        }
                    });
        }

        /***
         * 查询存款优惠列表
         */
        public void promotionItems() {
            // Uses SelectServiceImpl rather than DoServiceImpl. The promotion list goes to
            // promotionStateData.
            SelectServiceImpl.promotionItems()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<PromotionListBean>() {
                        @Override
                        public void onNext(PromotionListBean response) {
                            super.onNext(response);
                            promotionStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            promotionStateData.postError(t);
                        }
                    });
        }

        /***
         *  银行入款（仅有卡ID和名字数据）
         */
        public void bankItems() {
            // Returns the short bank list into bankListStateData. bankItem fetches a single entry
            // into its own field, so the list and the detail never overwrite each other.
            SelectServiceImpl.bankItems()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BankItemListBean>() {
                        @Override
                        public void onNext(BankItemListBean response) {
                            super.onNext(response);
                            bankListStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            bankListStateData.postError(t);
                        }
                    });
        }

        /***
         *  银行入款
         */
        public void bankItem(int id) {
            // The id is passed as given. One bank entry goes to bankItemStateData.
            SelectServiceImpl.bankItem(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BankItemBean>() {
                        @Override
                        public void onNext(BankItemBean response) {
                            super.onNext(response);
                            bankItemStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            bankItemStateData.postError(t);
                        }
                    });
        }

        /***
         *  获取在线客服链接
         */
        public void onlineCustomSupportLink() {
            // Uses PubInterfaceServiceImpl. Unlike the other methods here, it also writes to
            // storage.
            PubInterfaceServiceImpl.onlineCustomSupportLink()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<SimpleResultBean>() {
                        @Override
                        public void onNext(SimpleResultBean response) {
                            super.onNext(response);
                            // The result message is saved under Constants.CUSTOM_SERVICE before
                            // posting, so code that reads that key once observers are notified
                            // finds the new value. On error nothing is written, and the stored
                            // value stays as it was.
                            MMKVUtil.getInstance().saveString(Constants.CUSTOM_SERVICE, response.getResultMessage());
                            customSupportLinkStateData.postSuccess(response);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            customSupportLinkStateData.postError(t);
                        }
                    });
        }

    }
}
