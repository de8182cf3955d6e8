package com.velralio.hotel.interfaces;

public interface IRecommendRpView {
}
