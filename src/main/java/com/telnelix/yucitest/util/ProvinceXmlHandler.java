/*
 * SAX handler that builds a province, city and district tree from XML. startElement creates a
 * fresh model for each province, city or district tag from its attributes. endElement attaches the
 * finished child to the parent that is currently open. A district therefore joins the city open at
 * its end tag, and a city joins the current province. Completed provinces collect in the list that
 * getProvinces returns. The result is correct only when districts nest inside cities and cities
 * nest inside provinces.
 */
package com.telnelix.yucitest.util;

import com.telnelix.yucitest.mode.CityModel;
import com.telnelix.yucitest.mode.DistrictModel;
import com.telnelix.yucitest.mode.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ProvinceXmlHandler extends DefaultHandler {
    /**
     * 用来保存省市区的集合
     */
    private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    // 用来临时存放某一城市数据
    ProvinceModel currentProvince = new ProvinceModel();
    /**
     * Each field holds the element currently open at its level; it is replaced on that level's
     * start tag and read on its end tag.
     */
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();

    /*
     * @see org.xml.sax.helpers.DefaultHandler#startDocument()
     */
    @Override
    public void startDocument() throws SAXException {

    };

    /*
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
     * java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            // Attributes are read by position, not by name: the first attribute is taken as the
            // name.
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            // Each city starts with its own empty district list, which endElement fills.
            currentCity.setDistrictList(new ArrayList<DistrictModel>());
        } else if (qName.equals("district")) {
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attributes
                    .getValue(0));
            // The second attribute is taken as the zip code; SAX returns null for an index with no
            // attribute.
            currentDistrict.setZipcode(attributes.getValue(1));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {

    }

    /*
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
     * java.lang.String, java.lang.String)
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Tags are matched on qName, so any namespace prefix is part of the comparison.
        if (qName.equals("district")) {
            currentCity.getDistrictList().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        } else if (qName.equals("province")) {
            // Provinces reach the result list only here, at their end tag.
            provinces.add(currentProvince);
        }
    }

}
