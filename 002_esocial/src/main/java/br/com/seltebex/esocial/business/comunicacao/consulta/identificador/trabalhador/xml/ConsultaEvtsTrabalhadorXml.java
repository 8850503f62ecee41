/*
 * Holds the CPF and date range of a worker event lookup, which XStream writes under the alias
 * consultaEvtsTrabalhador. The constructor fills the fields only when the CPF and both dates are
 * non-null. If any of them is null, all three fields stay null. The dates become strings through
 * ConversorDataHoraConsulta.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.trabalhador.xml;

import br.com.seltebex.esocial.business.comunicacao.consulta.identificador.utils.ConversorDataHoraConsulta;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Date;

@XStreamAlias(value = "consultaEvtsTrabalhador")
public class ConsultaEvtsTrabalhadorXml {
  private String cpfTrab;
  private String dtIni;
  private String dtFim;

  public ConsultaEvtsTrabalhadorXml(final String cpf,final Date dataInicio, final Date dataFim) {
    if (cpf != null && dataInicio != null && dataFim != null) {
      this.cpfTrab = cpf;
      this.dtIni = ConversorDataHoraConsulta.converterDataParaConsulta(dataInicio);
      this.dtFim = ConversorDataHoraConsulta.converterDataParaConsulta(dataFim);
    }
  }

  public String getCpfTrab() {
    return this.cpfTrab;
  }

  public String getDtIni() {
    return this.dtIni;
  }

  public String getDtFim() {
    return this.dtFim;
  }

  public void setCpfTrab(final String cpfTrab) {
    this.cpfTrab = cpfTrab;
  }

  public void setDtIni(final String dtIni) {
    this.dtIni = dtIni;
  }

  public void setDtFim(final String dtFim) {
    this.dtFim = dtFim;
  }

}
