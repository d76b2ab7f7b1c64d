package com.torlania.java.models.course.coursepricing;

/**
 * The server's reply to the payment details of a purchase.
 */
public class ModelSingleCoursePriceResponse {
}
