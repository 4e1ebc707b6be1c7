package com.obvotor.nectar.data.bean.weixin;

public class GetPersonalInfoBean {
}
