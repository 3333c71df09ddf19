/*
 * Supplies the app's about-screen content as an RxJava Observable built from literal values: a
 * title, several paragraphs of Russian description text separated by blank lines, and an agreement
 * page address. The constructor stores an API interface. getAboutApp wraps the AboutAppInfo.create
 * call in a deferred callable that runs when a subscriber subscribes.
 */
package ru.ralvodex.mz.network.services;

import ru.ralvodex.mz.network.entities.AboutAppInfo;

import rx.Observable;

public class CompanyInfoService {

    CompanyInfoServiceApi serviceApi;

    /**
     * Keeps the given API in a package-visible field; the reference is stored as passed, with no
     * null check.
     */
    public CompanyInfoService(CompanyInfoServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    /**
     * Nothing runs when this is called. Each subscription invokes the callable again, so every
     * subscriber receives its own freshly created AboutAppInfo, emitted once and followed by
     * completion.
     */
    public Observable<AboutAppInfo> getAboutApp() {
        // fromCallable routes any exception thrown while building the record to the subscriber's
        // onError instead of throwing from getAboutApp. The emission happens on whatever scheduler
        // the caller subscribes on.
        return Observable.fromCallable(() -> {
            // Arguments go in the order title, body text, agreement link. The body uses a double
            // newline between paragraphs so a text view shows them as separate blocks.
            return AboutAppInfo.create(
                    "Туроператор по Греции Гелиос Турс",

                    "С основания в 1995 году туроператор Helios Tours сохраняет статус лидера на "
                            + "туристическом рынке по направлению Греция. Став основой "
                            + "крупного многопрофильного греческого холдинга Helios Holding, "
                            + "объединяющего сегодня более двух десятков компаний, туроператор "
                            + "сохраняет и укрепляет свои позиции по развитию и продвижению направления "
                            + "Греция. Многогранные возможности холдинга позволяют Helios Tours "
                            + "создавать и предлагать беспрецедентное разнообразие туров и вариантов "
                            + "поездок в Грецию.\n"
                            + "\n"
                            + "Головной офис компании Helios Tours расположен в Греции, в городе "
                            + "Салоники, офисы туроператора действуют на курортах и в регионах страны: "
                            + "Афины, Пиерия, п-ов Халкидики, п-ов Пелопоннес, о. Крит, о. Корфу, о. Родос, "
                            + "о. Тасос, о. Закинф. Региональная сеть компании постоянно расширяется, "
                            + "число офисов в городах России, Украины, Беларуси, Молдовы, "
                            + "Казахстана, Румынии, Сербии, Латвии, Болгарии, Грузии, Польши, "
                            + "Венгрии, Армении, Германии, Италии, Турции, Кипра на сегодняшний день "
                            + "превышает 80 и продолжает расти.\n"
                            + "\n"
                            + "Опыт успешного функционирования представительств позволяет компании "
                            + "расширять направления outgoing и incoming работы. Помимо греческого "
                            + "направления, компания предлагает туры на горнолыжные курорты "
                            + "Болгарии, разрабатывает программы по приему туристов в России. "
                            + "В 2016 году открыто новое направление выездного туризма - о. Кипр.\n"
                            + "\n"
                            + "Поток туристов, принятых компанией Helios Tours в Греции "
                            + "с 1998 по 2015 год, вырос более чем в 60 раз. "
                            + "В скором будущем компания планирует выйти на показатель 1 млн. "
                            + "туристов в год.\n" + "\n"
                            + "Цель компании – достижение безупречного качества обслуживания "
                            + "туристов и ценовой привлекательности предлагаемого турпродукта, "
                            + "что становится возможным благодаря внутренней политике компании. "
                            + "Helios Tours обслуживает туристов от начала поездки и до "
                            + "возвращения на родину, что позволяет контролировать качество "
                            + "сервиса на всех этапах поездки и поддерживать его на "
                          + "высочайшем уровне.",

                    "http://helios-tours.example/?page=agreement");
        });
    }
}
