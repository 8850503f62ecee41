/*
 * Checks remuneration items against the rubric table without knowing their concrete class. It
 * reads the fields codRubr and ideTabRubr by reflection. The validarRubricaEhConsignado overloads
 * turn a period given as a Date, a "YYYY-MM" or "YYYY" string, or an integer into one integer
 * period, or they take an already loaded RubricaModel. They then report errors in an EsMensagens.
 * The integer overload looks up the rubric in force for that period through RubricaPersistence on
 * the caller's connection.
 */
package br.com.seltebex.esocial.envio.comum;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

public class PeriodicoValidadorUtils {
    
    /**
     * Largest value with ten integer digits and two decimals.
     */
    public static final BigDecimal MAX_QTD_RUBR = new BigDecimal("9999999999.99");
    /**
     * Largest value with three integer digits and two decimals.
     */
    public static final BigDecimal MAX_FATOR_RUBR = new BigDecimal("999.99");
    /**
     * Largest value with twelve integer digits and two decimals.
     */
    public static final BigDecimal MAX_VR_RUBR = new BigDecimal("999999999999.99");
    
    /**
     * getDeclaredFields sees only fields declared on the runtime class itself, not inherited ones.
     * A missing field or a reflection failure yields "", which callers treat as not filled.
     */
    public static String pegarCodigoRubrica(Object itensRemun) {
        try {
            Field[] fields = itensRemun.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(true);
                if (fields[i].getName().equals("codRubr")) {
                    return (String) fields[i].get(itensRemun);
                }

            }
            return "";
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Same reflective lookup as pegarCodigoRubrica, for the field ideTabRubr.
     */
    public static String pegarIdeTabRubrica(Object itensRemun) {
        try {
            Field[] fields = itensRemun.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(true);
                if (fields[i].getName().equals("ideTabRubr")) {
                    return (String) fields[i].get(itensRemun);
                }

            }
            return "";
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * A null rubric returns one error at once. Otherwise both missing-field errors can be reported
     * together before the method returns without touching the database.
     */
    public static EsMensagens validarRubricaEhConsignado(Object rubrica, Integer periodo, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        if (rubrica == null) {
            esMensagens.adicionarNovoErro("Rubrica não informada na validação do eConsignado");
            return esMensagens;
        }

        String codRubr = pegarCodigoRubrica(rubrica);
        String ideTabRubr = pegarIdeTabRubrica(rubrica);

        if (!ValidadorUtils.preenchido(codRubr)) {
            esMensagens.adicionarNovoErro("Código da rubrica não informado na validação do eConsignado");
        }

        if (!ValidadorUtils.preenchido(ideTabRubr)) {
            esMensagens.adicionarNovoErro("Identificador da tabela rubrica não informado na validação do eConsignado");
        }

        // Stopping here keeps a blank code or table id from reaching the persistence query.
        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        if (ValidadorUtils.preenchido(codRubr) && ValidadorUtils.preenchido(ideTabRubr)) {
            RubricaPersistence persistence = new RubricaPersistence(conexao);
            // The lookup picks the rubric version in force for the integer period, so the same
            // code can pass in one period and fail in another.
            RubricaModel model = persistence.buscarRubricaVigenteNoPeriodoApuracao(codRubr, ideTabRubr, periodo, idCliente);

            if (model == null) {
                esMensagens.adicionarNovoErro("Rubricas " + codRubr + " não encontrada");
            } else {
                // A rubric whose natRubr equals "9253" is flagged. Any other nature yields no
                // message, so an empty EsMensagens means the rubric passed.
                if (model.getNatRubr().equals("9253")) {
                    esMensagens.adicionarNovoErro("Rubricas " + codRubr + " eConsignado não deve ser utilizado nesse periodo");
                }
            }
        }

        return esMensagens;
    }
    
    /**
     * Mesma validação, usando uma rubrica já carregada em vez de buscá-la no banco.
     *
     * @param rubrica objeto com os campos codRubr e ideTabRubr
     * @param model rubrica vigente correspondente, ou null se não encontrada
     * @return mensagens de erro da validação
     */
    public static EsMensagens validarRubricaEhConsignado(Object rubrica, RubricaModel model) {

        EsMensagens esMensagens = new EsMensagens();

        if (rubrica == null) {
            esMensagens.adicionarNovoErro("Rubrica não informada na validação do eConsignado");
            return esMensagens;
        }

        String codRubr = pegarCodigoRubrica(rubrica);
        String ideTabRubr = pegarIdeTabRubrica(rubrica);

        if (!ValidadorUtils.preenchido(codRubr)) {
            esMensagens.adicionarNovoErro("Código da rubrica não informado na validação do eConsignado");
        }

        if (!ValidadorUtils.preenchido(ideTabRubr)) {
            esMensagens.adicionarNovoErro("Identificador da tabela rubrica não informado na validação do eConsignado");
        }

        if (esMensagens.contemAvisoOuErro()) {
            return esMensagens;
        }

        if (ValidadorUtils.preenchido(codRubr) && ValidadorUtils.preenchido(ideTabRubr)) {
            if (model == null) {
                esMensagens.adicionarNovoErro("Rubricas " + codRubr + " não encontrada");
            } else {
                if (model.getNatRubr().equals("9253")) {
                    esMensagens.adicionarNovoErro("Rubricas " + codRubr + " eConsignado não deve ser utilizado nesse periodo");
                }
            }
        }

        return esMensagens;
    }
    
    public static EsMensagens validarRubricaEhConsignado(Object rubrica, Date data, UUID idCliente, Conexao conexao) {
        // Converts the date to the integer period through ComunsEsocial and reuses the
        // database-backed overload.
        Integer periodo = ComunsEsocial.montarPeriodoComoInteiroPelaData(data);
        return validarRubricaEhConsignado(rubrica, periodo, idCliente, conexao);
    }

    
    public static EsMensagens validarRubricaEhConsignado(Object rubrica, String perApur, UUID idCliente, Conexao conexao) {

        EsMensagens esMensagens = new EsMensagens();

        if (!ValidadorUtils.preenchido(perApur)) {
            esMensagens.adicionarNovoErro("Periodo de apuração não informado na validação do eConsignado");
            return esMensagens;
        }

        Integer periodo = null;
        // A 4-character value is taken as a year alone. Otherwise characters 0–3 and 5–6 are read
        // from a "YYYY-MM" shape, giving YYYY*100+MM. A shorter or non-numeric value makes
        // substring or parseInt throw.
        if (perApur.length() == 4) {
            periodo = Integer.parseInt(perApur);
        } else {
            periodo = Integer.parseInt(perApur.substring(0, 4)) * 100 + Integer.parseInt(perApur.substring(5, 7));
        }

        // Copies the delegate's messages into the error container created here, so the caller gets
        // one object either way.
        esMensagens.adicionar(validarRubricaEhConsignado(rubrica, periodo, idCliente, conexao));

        return esMensagens;
    }
    
}
