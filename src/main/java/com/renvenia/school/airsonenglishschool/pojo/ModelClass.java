package com.renvenia.school.airsonenglishschool.pojo;

/**
 * Reply of the bus service's /live-track call (api/APIService.getAnswers): the same
 * data.location.latitude/longitude shape as the busUrlList.php reply.
 */
public class ModelClass extends com.renvenia.school.airsonenglishschool.ModelClass {
}
